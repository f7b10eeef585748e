/*
 * Shows a horizontal strip of image thumbnails. Tapping one opens a full-screen dialog whose
 * ViewPager starts at that image, with a TabLayout whose tabs show small previews. The dialog and
 * its content view are created once in init and sized to the display. Each tap rebuilds the pager
 * adapter, page listener and tab views from the current list. setImageList replaces the list and
 * pushes it to the strip adapter and, once a tap has created it, to the pager adapter.
 */
package com.taltelin.design.components

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.taltelin.design.R
import com.taltelin.design.extensions.loadSpinnerSmall
import com.taltelin.design.util.animation.FullScreenImageAdapter
import com.taltelin.design.util.animation.KdsImageViewerAdapter
import com.taltelin.design.util.animation.RecyclerViewItemClickListener
import com.taltelin.design.util.animation.ZoomImageViewer

class KdsImageViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RecyclerViewItemClickListener {

    private val recyclerViewAdapter = KdsImageViewerAdapter()
    private var imageUriList = ArrayList<Any>()
    /**
     * This stays null until the first thumbnail tap, so until then setImageList only updates the
     * strip.
     */
    private var adapter: FullScreenImageAdapter? = null

    private var dialogView: View
    private var dialog: Dialog
    private var dialogWindow: Window? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.kds_image_viewer, this, true)

        recyclerViewAdapter.setItemClickListener(this)
        findViewById<RecyclerView>(R.id.kds_image_viewer_recycler_view).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.kds_image_viewer_recycler_view).adapter = recyclerViewAdapter
        recyclerViewAdapter.setData(imageUriList)

        // The view is inflated with no parent because it becomes the dialog's content view.
        dialogView = LayoutInflater.from(context).inflate(
            R.layout.kds_full_screen_image_viewer,
            null
        )
        dialog = Dialog(context, R.style.Kds_ImageViewer_Dialog)
        dialogWindow = dialog.window
        dialogWindow?.setWindowAnimations(R.style.DialogTheme)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = dialogWindow!!.attributes
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        // The dialog window is sized to the full display in pixels.
        params.height = displayMetrics.heightPixels
        params.width = displayMetrics.widthPixels
        dialogWindow?.attributes = params
        dialog.setContentView(dialogView)
    }

    fun setImageList(imageList: ArrayList<Any>) {
        // The field now holds the caller's list object itself.
        imageUriList = imageList
        adapter?.setData(imageUriList)
        recyclerViewAdapter.setData(imageUriList)
    }

    override fun recyclerViewItemClicked(
        v: View,
        position: Int
    ) {
        findViewById<RecyclerView>(R.id.kds_image_viewer_recycler_view).scrollToPosition(position)
        val viewPager =
            dialogView.findViewById<ViewPager>(R.id.full_screen_image_viewer_view_pager)

        // The same ViewPager is reused on every tap, so old listeners are cleared to keep them
        // from piling up.
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Resets zoom on every attached child, since child order does not follow page
            // position.
            override fun onPageSelected(position: Int) {
                for (i in 0 until viewPager.childCount) {
                    val view = viewPager[i]
                    (view as? ZoomImageViewer)?.resetZoom()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // A new adapter is built on each tap, so the pager always reflects the list at the moment
        // of the tap.
        adapter = FullScreenImageAdapter(imageUriList)
        viewPager.adapter = adapter
        // The current item is set after the adapter, so the tapped position exists in the pager.
        viewPager.currentItem = position
        val tabLayout =
            dialogView.findViewById<View>(R.id.full_screen_image_viewer_tablayout) as TabLayout
        // setupWithViewPager makes one tab per page, so getTabAt(i) lines up with imageUriList[i];
        // a missing tab is skipped by the safe call.
        tabLayout.setupWithViewPager(viewPager)
        for (i in 0 until imageUriList.size) {
            val tabAt = tabLayout.getTabAt(i)
            val tabCustomView =
                LayoutInflater.from(context).inflate(R.layout.kds_tab_item, null)
            val tabImageView = tabCustomView.findViewById<ImageView>(R.id.tab_image_view)
            tabImageView.loadSpinnerSmall(imageUriList[i])
            tabAt?.customView = tabCustomView
        }
        // The dialog is shown only after the pager and tabs are ready.
        dialog.show()
    }
}
