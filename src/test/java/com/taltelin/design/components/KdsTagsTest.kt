package com.taltelin.design.components

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taltelin.design.KdsScreen
import com.taltelin.design.KdsScreen.show
import com.taltelin.design.R
import com.taltelin.design.components.componentcontracts.KdsTagsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tags and tag groups: their types, one choice at a time, and removal. */
@RunWith(RobolectricTestRunner::class)
class KdsTagsTest {
    private val activity = KdsScreen.open()
    private fun tap(tag: KdsTagsView) = (tag as View).findViewById<ConstraintLayout>(R.id.kds_tag_layout).performClick()

    @Test
    fun groupKeepsOneChoiceSelectedAndRemovesRemovableTags() {
        val group = activity.show(KdsTagGroup(activity))
        val events = mutableListOf<String>()
        group.registerListener(object : KdsTagGroup.Listener {
            override fun onTagAdded(label: String) { events += "added $label" }
            override fun onTagSelected(tag: KdsTagsView) { events += "selected ${tag.getTagLabel()}" }
            override fun onTagUnSelected(tag: KdsTagsView?) { events += "unselected ${tag?.getTagLabel()}" }
        })
        group.addTag("Organic", KdsTags.CHOICE, choiceTagSingleSelectable = true)
        group.addTag("Vegan", KdsTags.CHOICE, choiceTagSingleSelectable = true)
        group.addTag("Vegan", KdsTags.CHOICE)
        val (organic, vegan) = group.getTagsList()
        assertEquals(2, group.getTagsList().size)

        tap(organic)
        tap(vegan)
        assertFalse(organic.isSelected())
        assertTrue(vegan.isSelected())
        assertEquals(listOf("added Organic", "added Vegan", "unselected null", "selected Organic",
            "unselected Organic", "selected Vegan"), events)

        group.addTag("Under \$5", KdsTags.REMOVABLE)
        val removable = group.getTagsList()[2]
        tap(removable)
        assertEquals(View.GONE, (removable as View).visibility)
        assertEquals(2, group.getTagsList().size)
        assertEquals("selected Under \$5", events.last())

        // The close icon lets the tag go as a tap on its body does.
        group.addTag("Gluten free", KdsTags.REMOVABLE)
        (group.getTagsList()[2] as View).findViewById<View>(R.id.tag_close_icon).performClick()
        assertEquals(2, group.getTagsList().size)
        assertEquals("selected Gluten free", events.last())
    }

    @Test
    fun tagTypesStyleTheTagAndItsLabel() {
        val tag = KdsTags(activity, KdsScreen.attrs(R.attr.tagLabel to "Sale", R.attr.tagType to "negative"))
        assertEquals(KdsTags.NEGATIVE, tag.getTagType())
        assertEquals("Sale Tag", tag.findViewById<View>(R.id.kds_tag_layout).contentDescription)
        tag.setTagLabelString("Clearance")
        assertEquals("Clearance", tag.findViewById<TextView>(R.id.tag_textView).text.toString())
        tag.setTagType(KdsTags.REMOVABLE)
        assertEquals(View.VISIBLE, tag.findViewById<View>(R.id.tag_close_icon).visibility)
        assertEquals("Clearance Removable Tag", tag.findViewById<View>(R.id.kds_tag_layout).contentDescription)
        tag.setTagSelectedState(true)
        assertFalse(tag.isSelected())
    }
}
