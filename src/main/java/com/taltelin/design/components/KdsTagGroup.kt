package com.taltelin.design.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import com.google.android.flexbox.JustifyContent
import com.taltelin.design.R
import com.taltelin.design.components.componentcontracts.KdsTagsView
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.visible
import com.taltelin.design.util.ResourceUtils
import kotlinx.android.synthetic.main.kds_tag_group.view.*

/**
 * This is a Tag Group (list) component from the Taltelin Design System.
 * The tag group can be wrapped or horizontal scrolling list. Tag group can display choice type tags, filter type tags and dismiss tags.
 * When using with choice type tag, tag group can behave in single or multi selection mode.
 *
 * Usage
 * The tag group consumer uses a XML layout definition to add tag group, for the following tag types, on a screen
 *
 * View type:
 * - KdsTagType.FILTER
 * - KdsTagType.DISMISS
 * - KdsTagType.CHOICE
 */
class KdsTagGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Listener interface for responding to tag group events.
     *
     * @see addTag
     * @see registerListener
     */
    interface Listener {
        /**
         * Function to notify consumer that a tag was added.
         */
        fun onTagAdded(label: String)

        /**
         * Function to notify consumer that a tag was selected, the selected tag is passed.
         */
        fun onTagSelected(tag: KdsTagsView)

        /**
         * Function to notify consumer that a tag had been unselected.
         * For group with single selection, however, when a tag is being selected, the currently selected a tag will be unselected.
         * The unselected tag will be passed if single selection mode is set to true.
         */
        fun onTagUnSelected(tag: KdsTagsView?)
    }

    private var listener: Listener? = null

    internal var tags: MutableList<KdsTags> = ArrayList()

    internal lateinit var tagGroupView: ViewGroup

    /**
     * Get or set the orientation of the tag group.
     *
     * @see setGroupOrientation
     */

    var groupOrientation = WRAPPED
        set(value) {
            // The field is stored before the views are switched. Values other than WRAPPED or
            // HORIZONTAL leave the visible container and tagGroupView as they were.
            field = value
            setGroupDirection(value)
        }

    /**
     * Get or set the all tags are be spread horizontally from left to right and vertically from top to bottom in wrapped mode
     *
     * Example:
     *
     * <com.taltelin.design.components.KdsTagGroup android:id="@+id/horizontal_spread_tag_group" android:layout_width="wrap_content"
     * android:layout_height="wrap_content" app:groupOrientation="wrapped" app:shouldSpreadWhenWrapped="true" />
     */

    var shouldSpreadWhenWrapped = false
        set(value) {
            field = value
            if (value) {
                // Only the wrapped container's justification changes, so this has no effect in
                // horizontal mode.
                tag_group_wrapped.justifyContent = JustifyContent.SPACE_BETWEEN
            } else {
                tag_group_wrapped.justifyContent = JustifyContent.FLEX_START
            }
        }

    private val tagPadding: Int

    init {
        // The layout must be inflated before the attributes below are applied, because both
        // setters touch the inflated views.
        LayoutInflater.from(context).inflate(R.layout.kds_tag_group, this, true)
        tagPadding = resources.getDimension(R.dimen.kds_space_8).toInt()
        val attributesArray = context.theme.obtainStyledAttributes(attrs, R.styleable.KdsTagGroup, 0, 0)
        // This assignment runs the setter, which gives tagGroupView its first value. addTag needs
        // that value before it can add anything.
        groupOrientation = attributesArray.getInt(R.styleable.KdsTagGroup_groupOrientation, WRAPPED)
        shouldSpreadWhenWrapped = attributesArray.getBoolean(R.styleable.KdsTagGroup_shouldSpreadWhenWrapped, false)
        requestFocus()
        attributesArray.recycle()
    }

    /**
     * Register the Listener for this KdsTagGroup instance.
     */
    fun registerListener(listener: Listener) {
        this.listener = listener

    }

    /**
     * Unregister the Listener for this KdsTagGroup instance.
     */
    fun unregisterListener(listener: Listener) {
        this.listener = null
        // Clearing tags empties the duplicate check and the focus lookups, but views already added
        // stay in tagGroupView.
        tags.removeAll(tags)
    }

    /**
     * Function to add tag to the tag group.
     *
     * @param tagText the text to be displayed on the tag
     * @param type supports FILTER, DISMISS and CHOICE
     * @param iconId the drawable ID. If not provided, icon will not be displayed
     * @param clickable Listener will handle this state by default
     * @param choiceTagSingleSelectable set single selection mode or not
     */
    fun addTag(tagText: String, type: Int, iconId: Int? = null, clickable: Boolean = true, choiceTagSingleSelectable: Boolean = false) {

        //Checks if there is a matching tag in the tag group. A valid tag should only stay valid in the tag group list if the tag text is unique
        if (tags.size > 0) {
            // A label already in the group makes addTag return without adding a view or calling
            // the listener.
            tags.forEach {
                if (tagText == it.getTagLabel()) {
                    return
                }
            }
        }

        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // Only the end and bottom margins are set, giving tagPadding of space after each tag and
        // between rows.
        params.setMargins(0, 0, tagPadding, tagPadding)

        val newTag =  KdsTags(context)
        newTag.setTagType(type)
        newTag.tagLabel = tagText
        newTag.layoutParams = params
        newTag.setTagIconDrawable(iconId)
        // choice tag
        if (type == 6) {
            newTag.choiceTagSingleSelectable = choiceTagSingleSelectable
        }

        // Views need to have id in order to do autolayout, calculated dynamically
        newTag.id = View.generateViewId()
        TransitionManager.beginDelayedTransition(tagGroupView)
        tagGroupView.addView(newTag)
        tags.add(newTag)

        // The description is rebuilt from the current count each time a tag is added.
        tag_group_cl.contentDescription = resources.getQuantityString(
            R.plurals.kds_tag_group_parent_view_content_description, tags.size, tags.size)
        setTagListener(newTag, type, clickable)
        listener?.onTagAdded(newTag.getTagLabel())
    }

    /**
     * Function to add tag to the tag group.
     *
     * @param tagText the text ID to be displayed on the tag
     * @param type supports FILTER, DISMISS and CHOICE
     * @param iconId the drawable ID. If not provided, icon will not be displayed
     * @param clickable Listener will handle this state by default
     * @param singleSelection set single selection mode or not
     */
    fun addTag(tagText: Int, type: Int, iconId: Int? = null, clickable: Boolean = true, singleSelection: Boolean = false) {
        // The resolved string goes through the same duplicate check as a plain label.
        addTag(ResourceUtils.resolveStringResourceSafely(context, tagText), type, iconId, clickable, singleSelection)
    }

    /**
     * Gets a list of all tags in this [KdsTagGroup]
     */
    fun getTagsList(): List<KdsTagsView> {
        return tags.map { it as KdsTagsView }
    }

    private fun setTagListener(newTag: KdsTags, type: Int, isChipsSelectable: Boolean = true) {
        when (type) {
            // dismiss tag
            5 -> {
                newTag.registerListener(object : KdsTags.Listener {
                    override fun onTagSelected(tagText: String) {
                        var nextFocusTag: KdsTags? = null
                        // The index is read before the tag is removed at 208. Removing the first
                        // tag moves focus to the second; any other tag hands focus to the one
                        // before it.
                        val currentTagIndex = tags.indexOf(newTag)
                        if (currentTagIndex == 0) {
                            if (tags.size > 1) {
                                nextFocusTag = tags[1]   //select next tag
                            }
                        } else if (currentTagIndex >= 1) {
                            nextFocusTag = tags[currentTagIndex - 1] //select previous tag
                        }
                        // The tag leaves the list here, but this listener does not remove its view
                        // from tagGroupView.
                        tags.remove(newTag)
                        nextFocusTag?.isFocusableInTouchMode = true
                        TransitionManager.beginDelayedTransition(tagGroupView)
                        // The focus event is sent after DELAY_TIME (1500 ms), once the delayed
                        // transition started above has had time to run.
                        postDelayed({
                            nextFocusTag?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                            nextFocusTag?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }, DELAY_TIME)
                        listener?.onTagSelected(newTag)

                    }
                })
            }
            // choice tag
            6 -> {
                newTag.registerListener(object : KdsTags.ChoiceTagListener {
                    override fun onChoiceTagSelected(tagText: String, isChecked: Boolean) {

                        // After the toggle, an unchecked tag is reported as unselected. In single
                        // selection mode a checked tag first clears another selected tag, then both
                        // changes are reported.
                        // onTagUnSelected receives null when no other tag was selected.
                        if (!newTag.isChoiceTagSelected) {
                            listener?.onTagUnSelected(newTag)
                        } else {
                            if (newTag.choiceTagSingleSelectable) {
                                listener?.onTagUnSelected(resetSelectedTag(newTag))
                            }
                            listener?.onTagSelected(newTag)
                        }
                    }
                })

            }
            else -> {

                // if chips are not clickable we don't set the listener.
                if (isChipsSelectable) {
                    newTag.registerListener(object : KdsTags.Listener {
                        override fun onTagSelected(tagText: String) {
                            listener?.onTagSelected(newTag)
                        }
                    })
                }

            }
        }
    }

    /**
     * Reset the currently selected tag other than the given one
     */
    private fun resetSelectedTag(newTag: KdsTags): KdsTags? {
        var isSelectedTag: KdsTags? = null
        // The labelled run lets return@outerloop leave forEach, so only the first other selected
        // tag is found and cleared.
        run outerloop@ {
            tags.forEach {
                if (it.isChoiceTagSelected && it != newTag) {
                    isSelectedTag = it
                    return@outerloop
                }
            }
        }

        isSelectedTag?.isChoiceTagSelected = false
        return isSelectedTag
    }

    /**
     * Set the direction of the tag group.
     */
    private fun setGroupDirection(groupDirection: Int) {
        when (groupDirection) {
            WRAPPED -> {

                tag_group_wrapped.visible()
                tag_group_horizontal_scroll_view.gone()
                tagGroupView = tag_group_wrapped
            }
            HORIZONTAL -> {
                tag_group_horizontal_scroll_view.visible()
                tag_group_wrapped.gone()
                // In horizontal mode the visibility is toggled on the scroll view, but tags are
                // added to tag_group_horizontal inside it.
                tagGroupView = tag_group_horizontal
            }
        }
    }

    companion object {
        const val WRAPPED = 0
        const val HORIZONTAL = 1
        const val DELAY_TIME: Long = 1500
    }
}
