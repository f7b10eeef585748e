package com.taltelin.design.components

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.taltelin.design.KdsScreen
import com.taltelin.design.KdsScreen.show
import com.taltelin.design.R
import com.taltelin.design.util.SkeletonLoadingState
import com.taltelin.design.util.animation.ZoomImageViewer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The image viewer: thumbnails load through the loaders (the skeleton while loading, the placeholder when an image can't be had), a tap opens the full-screen pager. */
@RunWith(RobolectricTestRunner::class)
class KdsImageViewerTest {
    private val activity = KdsScreen.open()

    /** Glide decodes on its own threads and hands the result to the main thread. */
    private fun loaded(view: ImageView): Drawable {
        repeat(100) {
            KdsScreen.idle()
            val drawable = view.drawable
            if (drawable != null && drawable !is SkeletonLoadingState) return drawable
            Thread.sleep(20)
        }
        throw AssertionError("image not loaded")
    }

    /** The 40 x 50 pin, at whatever size it was fitted to. */
    private fun assertShows(image: File, drawable: Drawable) {
        val bitmap = (drawable as BitmapDrawable).bitmap
        assertTrue(image.exists())
        assertEquals(bitmap.width * 50, bitmap.height * 40)
    }

    @Test
    fun thumbnailsLoadAndATapOpensTheFullScreenPager() {
        val image = File("src/main/res/drawable/kds_ic_store_pin.png")
        val viewer = activity.show(KdsImageViewer(activity))
        viewer.setImageList(arrayListOf(image, File("no-such-image.png")))
        KdsScreen.idle()
        val strip = viewer.findViewById<RecyclerView>(R.id.kds_image_viewer_recycler_view)
        val first = strip.getChildAt(0).findViewById<ImageView>(R.id.kds_image_viewer_thumb_nail)
        val second = strip.getChildAt(1).findViewById<ImageView>(R.id.kds_image_viewer_thumb_nail)
        assertShows(image, loaded(first))
        assertEquals(R.drawable.image_view_background_frame, shadowOf(first.background).createdFromResId)
        assertEquals(R.drawable.image_view_error_placeholder, shadowOf(loaded(second)).createdFromResId)

        strip.getChildAt(1).performClick()
        KdsScreen.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val pager = dialog.findViewById<ViewPager>(R.id.full_screen_image_viewer_view_pager)
        assertEquals(1, pager.currentItem)
        assertEquals(2, dialog.findViewById<TabLayout>(R.id.full_screen_image_viewer_tablayout).tabCount)
        val pages = (0 until pager.childCount).map { pager.getChildAt(it) as ZoomImageViewer }
        assertTrue(pages.all { it.isZoomEnabled })
        val (placeholder, picture) = pages.map { loaded(it) }.partition { shadowOf(it).createdFromResId == R.drawable.image_view_error_placeholder }
        assertEquals(1, placeholder.size)
        assertShows(image, picture.single())
    }
}
