package com.taltelin.design.components

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.design.KdsScreen
import com.taltelin.design.KdsScreen.show
import com.taltelin.design.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Accordions: sections open and close, one at a time when asked; levels select; the Prop 65 warning reads more. */
@RunWith(RobolectricTestRunner::class)
class KdsAccordionsTest {
    private val activity = KdsScreen.open()
    private val page = activity.show(LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL })

    @Test
    fun accordionOpensOneSectionAtATime() {
        val accordion = KdsAccordion(activity, KdsScreen.attrs(R.attr.singleSectionExpanded to "true")).also { page.addView(it) }
        val calls = mutableListOf<Pair<Int, Boolean>>()
        accordion.registerCallback { position, wasExpanded -> calls += position to wasExpanded }
        val ingredients = TextView(activity).apply { text = "Oats, honey" }
        accordion.sectionPair = listOf("Ingredients" to ingredients, "Allergens" to TextView(activity))
        KdsScreen.idle()

        accordion.expandSection(0)
        assertTrue(accordion.isSectionExpanded(0))
        assertTrue(ingredients.parent != null)
        accordion.performSectionClick(1)
        assertFalse(accordion.isSectionExpanded(0))
        assertTrue(accordion.isSectionExpanded(1))
        assertEquals(null, ingredients.parent)
        accordion.collapseSection(1)
        assertFalse(accordion.isSectionExpanded(1))
        assertEquals(listOf(0 to false, 1 to false, 1 to true), calls)
        accordion.expandSection(0)
        accordion.sectionPair = listOf("Ingredients" to ingredients)
        KdsScreen.idle()
        accordion.expandSection(0)
        assertTrue(accordion.isSectionExpanded(0))
        assertTrue(ingredients.parent != null)
    }

    @Test
    fun multiLevelAccordionSelectsOneItemAcrossLevels() {
        val accordion = KdsMultiLevelAccordion(activity).also { page.addView(it) }
        val picks = mutableListOf<Pair<String, Int>>()
        accordion.setOnItemSelectListener { section, level -> picks += section to level }
        accordion.sectionPair = listOf("Fruit" to listOf("Apples" to "", "Pears" to ""), "Bread" to "")
        KdsScreen.idle()
        val rows = accordion.findViewById<RecyclerView>(R.id.rv_multi_level_accordion)
        rows.getChildAt(1).performClick()
        rows.getChildAt(0).performClick()
        KdsScreen.idle()
        assertFalse(rows.getChildAt(1).findViewById<RadioButton>(R.id.multi_level_accordion_radiobutton).isChecked)
        val inner = rows.getChildAt(0).findViewById<ViewGroup>(R.id.multi_accordion_body_layout).getChildAt(0) as KdsMultiLevelAccordion
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById<View>(R.id.multi_accordion_body_layout).visibility)
        val innerRows = inner.findViewById<RecyclerView>(R.id.rv_multi_level_accordion)
        assertEquals(2, innerRows.adapter!!.itemCount)
        KdsScreen.idle()
        innerRows.getChildAt(1).performClick()
        assertEquals(listOf("Bread" to 0, "Fruit" to 0, "Pears" to 1), picks)
    }

    @Test
    fun prop65WarningReadsMoreAndLess() {
        val warning = KdsProp65Accordion(activity, KdsScreen.attrs(
            android.R.attr.text to "WARNING: This product can expose you to chemicals.",
            R.attr.snippet to "WARNING: This product", R.attr.link to "www.P65Warnings.ca.gov")).also { page.addView(it) }
        val button = warning.findViewById<TextView>(R.id.readMoreButton)
        assertEquals("WARNING: This product…", warning.findViewById<TextView>(R.id.snippet_text).text.toString())
        assertEquals("For more information go to www.P65Warnings.ca.gov", warning.findViewById<TextView>(R.id.linkAddress).text.toString())
        button.performClick()
        assertEquals(View.VISIBLE, warning.findViewById<View>(R.id.full_text).visibility)
        assertEquals("Read less", button.text.toString())
        button.performClick()
        assertEquals(View.GONE, warning.findViewById<View>(R.id.full_text).visibility)
        assertEquals("Read more", button.text.toString())
    }
}
