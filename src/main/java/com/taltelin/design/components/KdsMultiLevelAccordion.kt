/*
 * Hosts a RecyclerView of accordion sections inside a LinearLayout and tracks which section holder
 * is selected. The constructor inflates the layout, gives the list a vertical LinearLayoutManager,
 * reads the singleSectionExpanded and countSubItems attributes and then calls initialize. The new
 * MultiLevelAccordionAdapter that initialize builds is attached to the list by the adapter setter.
 * The adapter reports taps back through onSectionSelect, which updates the selection set and
 * forwards it to the registered listeners. Section data reaches the adapter only through the
 * sectionPair setter, so it belongs after initialize.
 */
package com.taltelin.design.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.design.R

class KdsMultiLevelAccordion : LinearLayout, MultiLevelAccordionAdapter.OnSectionSelectListener {

  /**
   * The level is pushed to the adapter, and the top and bottom dividers show only at level 0; any
   * other level hides both.
   */
  var accordionLevel: Int = 0
    set(value) {
      field = value
      adapter?.mLevel = field
      findViewById<View>(R.id.multi_level_accordion_top_divider).visibility =
        if (field == 0) View.VISIBLE else View.GONE
      findViewById<View>(R.id.multi_level_accordion_bottom_divider).visibility =
        if (field == 0) View.VISIBLE else View.GONE
    }

  /**
   * Setting this also attaches the adapter to the RecyclerView, so replacing it in initialize
   * swaps what the list shows.
   */
  private var adapter: MultiLevelAccordionAdapter? = null
    set(value) {
      field = value
      findViewById<RecyclerView>(R.id.rv_multi_level_accordion).apply {
        adapter = field
      }
    }

  private var onSelectListener: OnSelectListener? = null
  private var onItemSelectListener: ((section: String, position: Int) -> Unit)? = null

  private var singleSectionExpanded = true
  private var singleSelection: Boolean = true
  /**
   * Holds at most one holder while singleSelection is true, because onSectionSelect clears it
   * before adding a different one.
   */
  private val selectedViewHolderList: HashSet<MultiLevelAccordionAdapter.ViewHolder> =
    hashSetOf()
  /**
   * The setter copies the list and hands the copy to the current adapter; an adapter created later
   * by initialize does not receive it.
   */
  var sectionPair: List<Pair<String, Any>> = mutableListOf()
    set(value) {
      field = value.toMutableList()
      adapter?.dataSet = field
    }
  private var countSubItems: Boolean = false

  @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
  ) : super(context, attrs, defStyleAttr) {
    LayoutInflater
      .from(this.context)
      .inflate(R.layout.kds_multi_level_accordion_layout, this, true)

    findViewById<RecyclerView>(R.id.rv_multi_level_accordion).apply {
      layoutManager = LinearLayoutManager(this.context)
    }

    findViewById<RecyclerView>(R.id.rv_multi_level_accordion).apply {
      // The adapter is still null at this point; the list gets a real adapter only when initialize
      // assigns one.
      adapter = this@KdsMultiLevelAccordion.adapter
    }

    context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.KdsMultiLevelAccordion,
      0,
      0
    ).apply {
      singleSectionExpanded = getBoolean(
        R.styleable.KdsMultiLevelAccordion_singleSectionExpanded, true
      )

      countSubItems = getBoolean(
        R.styleable.KdsMultiLevelAccordion_countSubItems, false
      )
      recycle()
    }

    // singleSelection is never read from attributes, so this passes its default of true.
    initialize(singleSectionExpanded, singleSelection, countSubItems)
  }

  /**
   * Each call builds a fresh adapter with the current accordionLevel and this view as its select
   * listener.
   */
  fun initialize(singleSectionExpanded: Boolean, singleSelection: Boolean, countSubItems: Boolean) {
    this@KdsMultiLevelAccordion.singleSelection = singleSelection
    this@KdsMultiLevelAccordion.singleSectionExpanded = singleSectionExpanded
    adapter = MultiLevelAccordionAdapter(
      context, singleSectionExpanded,
      singleSelection, countSubItems, accordionLevel, this
    )
  }


  fun closeAllSection() {
    adapter?.closeAllViewHolders()
  }

  /**
   * Does nothing when singleSelection is false. Example: selecting A then B unchecks A's radio
   * button if it is checked, leaves the set as {B} and fires both listeners; selecting B again
   * keeps {B} and fires them again.
   */
  override fun onSectionSelect(viewHolder: MultiLevelAccordionAdapter.ViewHolder) {
    if (singleSelection) {
      if (selectedViewHolderList.size > 0 && selectedViewHolderList.iterator()
          .next() != viewHolder
      ) {
        if (selectedViewHolderList.iterator().next().radioButton.isChecked) {
          selectedViewHolderList.elementAt(0).radioButton.isChecked = false
        }
        selectedViewHolderList.clear()
      }
      selectedViewHolderList.add(viewHolder)
      onSelectListener?.onSelect(selectedViewHolderList)
      // The second argument is the holder's currentLevel, not its adapter position.
      onItemSelectListener?.invoke(
        selectedViewHolderList.elementAt(0).titleText.text.toString(),
        selectedViewHolderList.elementAt(0).currentLevel
      )
    }
  }

  fun setOnSelectListener(listener: OnSelectListener) {
    onSelectListener = listener
  }

  fun setOnItemSelectListener(listener: (section: String, position: Int) -> Unit) {
    onItemSelectListener = listener
  }

  fun closeInnerAccordionSections() {
    adapter?.closePrevHolder()
  }


  interface OnSelectListener {
    fun onSelect(viewholder: HashSet<MultiLevelAccordionAdapter.ViewHolder>)
  }


}
