package com.taltelin.design.components

import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.taltelin.design.KdsScreen
import com.taltelin.design.R
import com.taltelin.design.components.input.KdsDatePicker
import com.taltelin.design.components.input.KdsEmailInput
import com.taltelin.design.components.input.KdsGenericInput
import com.taltelin.design.components.input.KdsGenericMultiValidationInput
import com.taltelin.design.components.input.KdsInputTitle
import com.taltelin.design.components.input.KdsNameInput
import com.taltelin.design.components.input.KdsPasswordInput
import com.taltelin.design.components.input.KdsPhoneInput
import com.taltelin.design.components.input.KdsSearchInput
import com.taltelin.design.components.input.KdsSpinner
import com.taltelin.design.components.input.KdsTextAreaInput
import com.taltelin.design.util.animation.ZoomImageViewer
import com.taltelin.design.util.indicators.IndicatorSeekBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every control of the design library is built as a layout builds it (its AttributeSet
 * constructor, with the attributes a layout gives), put on a screen and laid out without a throw.
 */
@RunWith(RobolectricTestRunner::class)
class KdsControlsBuildTest {

    @Test
    fun everyControlBuildsFromItsLayoutAttributes() {
        val activity = KdsScreen.open()
        val controls = listOf<(AttributeSet) -> View>(
            { KdsAccordion(activity, it) },
            { KdsBadgeIcon(activity, it) },
            { KdsBullet(activity, it) },
            { KdsCarousel(activity, it) },
            { KdsDivider(activity, it) },
            { KdsFavorite(activity, it) },
            { KdsImageViewer(activity, it) },
            { KdsImpliedButton(activity, it) },
            { KdsList(activity, it) },
            { KdsLoadingIndicatorCircular(activity, it) },
            { KdsMapViewer(activity, it) },
            { KdsMessage(activity, it) },
            { KdsMultiLevelAccordion(activity, it) },
            { KdsPrice(activity, it) },
            { KdsPriceSingleLine(activity, it) },
            { KdsProp65Accordion(activity, it) },
            { KdsRatingBar(activity, it) },
            { KdsRatingSingle(activity, it) },
            { KdsSeekBarFreeForm(activity, it) },
            { KdsSeekBarSnap(activity, it) },
            { KdsStatefulButton(activity, it) },
            { KdsStatusIndicator(activity, it) },
            { KdsStepper(activity, it) },
            { KdsTagGroup(activity, it) },
            { KdsTags(activity, it) },
            { KdsDatePicker(activity, it) },
            { KdsEmailInput(activity, it) },
            { KdsGenericInput(activity, it) },
            { KdsGenericMultiValidationInput(activity, it) },
            { KdsInputTitle(activity, it) },
            { KdsNameInput(activity, it) },
            { KdsPasswordInput(activity, it) },
            { KdsPhoneInput(activity, it) },
            { KdsSearchInput(activity, it) },
            { KdsSpinner(activity, it) },
            { KdsTextAreaInput(activity, it) },
            { IndicatorSeekBar(activity, it) },
            { ZoomImageViewer(activity, it) },
        )
        val screen = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        activity.setContentView(screen)
        val layoutAttributes = KdsScreen.attrs(
            android.R.attr.layout_width to "match_parent",
            android.R.attr.layout_height to "wrap_content",
            R.attr.componentSize to "compact",
        )
        controls.forEach { screen.addView(it(layoutAttributes)) }
        KdsScreen.idle()
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        screen.layout(0, 0, 1080, screen.measuredHeight)
        assertEquals(controls.size, screen.childCount)
    }
}
