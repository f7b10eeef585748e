package com.taltelin.design.components

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.taltelin.design.KdsScreen
import com.taltelin.design.KdsScreen.show
import com.taltelin.design.R
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.design.util.KdsMessagePosition
import com.taltelin.design.util.KdsMessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Messages: their types, states, positions and dismissal; the snackbar; the status indicator; the loading indicator. */
@RunWith(RobolectricTestRunner::class)
class KdsMessagesTest {
    private val controller = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup()
    private val activity = controller.get()

    @Test
    fun messagesTakeTheirTypeStateAndPositionAndDismiss() {
        val global = activity.show(FrameLayout(activity)).let { frame ->
            KdsMessage(activity, KdsScreen.attrs(R.attr.messageLabel to "Store closes at 9", R.attr.messageState to "alert")).also { frame.addView(it) }
        }
        assertEquals("Warning", global.findViewById<TextView>(R.id.tv_message_title).text.toString())
        assertEquals(R.drawable.kds_alert_background_alert, shadowOf(global.findViewById<View>(R.id.cl_validation).background).createdFromResId)
        assertEquals(R.drawable.kds_icons_warning, shadowOf((global.findViewById<android.widget.ImageView>(R.id.iv_validation_form_field)).drawable).createdFromResId)
        var dismissed = false
        global.setOnDismissClickListener { dismissed = true }
        global.findViewById<View>(R.id.iv_message_close).performClick()
        assertTrue(dismissed)
        assertEquals(View.GONE, global.visibility)

        val input = KdsMessage(activity, KdsScreen.attrs(R.attr.messageType to "input", R.attr.messageTitle to "Hidden", R.attr.messageLink to "Fix it"))
        assertEquals(View.GONE, input.findViewById<View>(R.id.tv_message_title).visibility)
        assertEquals(View.GONE, input.findViewById<View>(R.id.iv_message_close).visibility)
        assertEquals(View.VISIBLE, input.findViewById<View>(R.id.validation_text_link_form_field1).visibility)
        input.configureMessage(ValidationMessageState.SUCCESS, null, KdsMessagePosition.TOP)
        assertEquals(R.drawable.kds_alert_background_general_rounded_top, shadowOf(input.findViewById<View>(R.id.cl_validation).background).createdFromResId)
        assertEquals(KdsMessageType.INPUT, input.messageType)

        val toast = KdsMessage(activity, KdsScreen.attrs(R.attr.messageType to "toast", R.attr.messageLink to "Hidden link", R.attr.messageDismissible to "true"))
        assertEquals(View.GONE, toast.findViewById<View>(R.id.validation_text_link_form_field1).visibility)
        assertEquals(View.GONE, toast.findViewById<View>(R.id.iv_message_close).visibility)
    }

    @Test
    fun snackbarStatusAndLoadingIndicators() {
        val screen = activity.show(FrameLayout(activity))
        var undone = false
        val bar = KdsSnackbar(activity, screen, "Removed from list").withAction("Undo") { undone = true }
        KdsScreen.idle()
        assertTrue(bar.isShownOrQueued)
        assertEquals(activity.resolveColorAttribute(R.attr.inkDefault), (bar.view.background as ColorDrawable).color)
        bar.view.findViewById<View>(R.id.snackbar_action).performClick()
        assertTrue(undone)
        val again = KdsSnackbar(activity, screen, "Saved", Snackbar.LENGTH_INDEFINITE).withAction("OK") {}
        KdsScreen.idle()
        controller.pause()
        KdsScreen.idle()
        assertFalse(again.isShownOrQueued)

        val status = KdsStatusIndicator(activity, KdsScreen.attrs(R.attr.status to "cancelled"))
        assertEquals("Cancelled", status.getIndicatorText())
        status.status = KdsStatusIndicator.Status.COMPLETE
        assertEquals("Complete", status.getIndicatorText())

        val loading = KdsLoadingIndicatorCircular(activity, KdsScreen.attrs(R.attr.kdsLoadingIndicatorType to "large", R.attr.loadingText to "Finding stores"))
        assertEquals("Finding stores", loading.findViewById<TextView>(R.id.kds_progress_bar_text).text.toString())
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.kds_space_48), loading.findViewById<View>(R.id.kds_progress_bar_circular).layoutParams.height)
    }
}
