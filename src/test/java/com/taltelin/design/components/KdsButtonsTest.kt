package com.taltelin.design.components

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.taltelin.design.KdsScreen
import com.taltelin.design.KdsScreen.show
import com.taltelin.design.R
import com.taltelin.design.extensions.resolveColorAttribute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Buttons as a screen uses them: the stateful button's styles, sizes, loading and enabled state, the implied button, the favourite and the link. */
@RunWith(RobolectricTestRunner::class)
class KdsButtonsTest {
    private val activity = KdsScreen.open()
    private val row = activity.show(LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL })

    @Test
    fun statefulButtonLoadsWhenClickedInIndicatorModeAndKeepsItsStyleAndSize() {
        val button = KdsStatefulButton(activity, KdsScreen.attrs(
            R.attr.kdsButtonText to "Update", R.attr.kdsButtonStyle to "destructive",
            R.attr.componentSize to "compact", R.attr.indicatorMode to "true"))
        row.addView(button)
        val root = button.findViewById<View>(R.id.kds_button_root_view)
        val text = button.findViewById<TextView>(R.id.kds_button_text)
        assertEquals(activity.resolveColorAttribute(R.attr.inkInverse), text.currentTextColor)
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.kds_size_control_button_compact_height), root.layoutParams.height)
        var clicks = 0
        button.setOnClickListener { clicks++ }

        root.performClick()
        assertEquals(1, clicks)
        assertTrue(button.isLoading)
        assertEquals(View.VISIBLE, button.findViewById<ProgressBar>(R.id.kds_button_indicator).visibility)
        assertEquals(View.INVISIBLE, text.visibility)
        assertFalse(root.isClickable)
        assertEquals("Loading", root.contentDescription)

        button.isLoading = false
        assertTrue(root.isClickable)
        assertEquals(View.VISIBLE, text.visibility)
        button.setEnabledState(false)
        assertFalse(root.isEnabled)
        assertEquals(0.4f, text.alpha)
        button.setButtonText("Save")
        assertEquals("Save button", root.contentDescription)
    }

    @Test
    fun iconOnlyButtonIsSquare() {
        val button = KdsStatefulButton(activity, KdsScreen.attrs(R.attr.kdsButtonIcon to "@drawable/kds_icons_plus"))
        val root = button.findViewById<View>(R.id.kds_button_root_view)
        assertEquals(root.layoutParams.height, root.layoutParams.width)
        assertEquals(View.GONE, button.findViewById<TextView>(R.id.kds_button_text).visibility)
        assertEquals("Icon button", root.contentDescription)
    }

    @Test
    fun impliedButtonFavoriteAndLinkAnswerTheirClicks() {
        val implied = KdsImpliedButton(activity, KdsScreen.attrs(android.R.attr.text to "Edit"))
        assertEquals(View.VISIBLE, implied.findViewById<TextView>(R.id.kds_implied_text_button).visibility)
        assertEquals(View.GONE, implied.findViewById<View>(R.id.kds_implied_button).visibility)

        val favorite = KdsFavorite(activity).also { row.addView(it) }
        val changes = mutableListOf<Boolean>()
        favorite.registerListener(object : KdsFavorite.Listener {
            override fun onCheckChange(isChecked: Boolean) { changes += isChecked }
        })
        favorite.performClick()
        assertTrue(favorite.isChecked)
        assertEquals("Remove from favorites", favorite.contentDescription)
        favorite.isClickable = false
        favorite.toggle()
        assertTrue(favorite.isChecked)
        assertEquals(listOf(true), changes)

        val terms = TextView(activity).apply { text = "See terms" }
        var opened = 0
        val link = KdsLink(terms, startBound = 4).makeLink()
        link.registerListener(object : KdsLink.LinkClickListener { override fun onClick() { opened++ } })
        val span = (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).single()
        assertEquals(4, (terms.text as Spanned).getSpanStart(span))
        span.onClick(terms)
        link.disableLink(true)
        span.onClick(terms)
        assertEquals(1, opened)
        assertFalse(terms.isEnabled)
    }
}
