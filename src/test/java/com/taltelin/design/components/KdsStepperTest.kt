package com.taltelin.design.components

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.taltelin.design.KdsScreen
import com.taltelin.design.KdsScreen.show
import com.taltelin.design.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stepper: add, plus and minus within its limits, telling its listener each step. */
@RunWith(RobolectricTestRunner::class)
class KdsStepperTest {
    private val activity = KdsScreen.open()

    @Test
    fun addPlusAndMinusStayWithinTheLimitsAndReportEachStep() {
        val stepper = activity.show(KdsStepper(activity, KdsScreen.attrs(
            R.attr.buttonText to "Add", R.attr.maxQuantity to "3", R.attr.quantityText to "bags")))
        val steps = mutableListOf<Pair<Int, KdsStepper.StepperAction>>()
        stepper.registerListener(object : KdsStepper.Listener {
            override fun onQuantityChange(quantity: Int, stepperAction: KdsStepper.StepperAction) { steps += quantity to stepperAction }
        })
        val add = stepper.findViewById<Button>(R.id.add_btn)
        val plus = stepper.findViewById<ImageButton>(R.id.incrementButton)
        val minus = stepper.findViewById<ImageButton>(R.id.decrementButton)
        assertEquals(View.VISIBLE, add.visibility)
        assertEquals("Add", add.text.toString())

        add.performClick()
        assertEquals(View.GONE, add.visibility)
        assertEquals("1", stepper.findViewById<TextView>(R.id.quantity_text).text.toString())
        assertEquals("bags", stepper.findViewById<TextView>(R.id.quantity_text_descriptive).text.toString())
        plus.performClick()
        plus.performClick()
        assertEquals(3, stepper.quantity)
        assertFalse(plus.isEnabled)
        assertEquals("Maximum quantity reached", plus.contentDescription)

        repeat(3) { minus.performClick() }
        assertEquals(0, stepper.quantity)
        assertEquals(View.VISIBLE, add.visibility)
        assertEquals(
            listOf(1 to KdsStepper.StepperAction.INCREMENT, 2 to KdsStepper.StepperAction.INCREMENT,
                3 to KdsStepper.StepperAction.INCREMENT, 2 to KdsStepper.StepperAction.DECREMENT,
                1 to KdsStepper.StepperAction.DECREMENT, 0 to KdsStepper.StepperAction.DECREMENT),
            steps)

        stepper.quantity = 50
        assertEquals(3, stepper.quantity)
        stepper.minQuantity = 2
        stepper.quantity = 0
        assertEquals(2, stepper.quantity)
        assertFalse(minus.isEnabled)
        assertTrue(stepper.isStepperVisible())
    }

    @Test
    fun firstQuantityAndDestructiveModeShapeTheFirstAndLastSteps() {
        val stepper = activity.show(KdsStepper(activity, KdsScreen.attrs(R.attr.firstQuantity to "6", R.attr.destructiveMode to "true")))
        stepper.findViewById<Button>(R.id.add_btn).performClick()
        assertEquals(6, stepper.quantity)
        val minus = stepper.findViewById<ImageButton>(R.id.decrementButton)
        assertEquals(R.drawable.kds_icons_trash, org.robolectric.Shadows.shadowOf(minus.drawable).createdFromResId)
        minus.performClick()
        assertEquals(0, stepper.quantity)
    }
}
