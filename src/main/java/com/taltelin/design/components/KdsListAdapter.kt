/*
 * Backs a RecyclerView of list items, all drawn from one row layout and bound through
 * KdsListItemViewHolder. Each holder gets the click callback and optional badge description
 * resource given to the constructor. DiffUtil matches rows by item equality and compares their
 * titles.
 */
package com.taltelin.design.components

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.taltelin.design.R

open class KdsListAdapter<T : ListItem>(
    private val itemClickListener: ((position: Int, itemTitle: String) -> Unit)? = null,
    private val badgeContentDec: Int? = null
) : ListAdapter<T, KdsListItemViewHolder>(DiffCallback<T>()) {

    companion object {
        const val ICON_LIST_VIEW_TYPE = 0
        const val LIST_VIEW_TYPE = 1
    }

    /**
     * Rows count as the same item when the items are equal, and their contents count as unchanged
     * when the titles match.
     */
    class DiffCallback<T : ListItem> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem.title() == newItem.title()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KdsListItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.kds_list_item_cx, parent, false)
        return KdsListItemViewHolder(view, itemClickListener, badgeContentDec)
    }

    override fun onBindViewHolder(holder: KdsListItemViewHolder, position: Int) {
        // Every item must be a KdsListItem, because this cast and the one in getItemViewType throw
        // for any other ListItem.
        holder.bind(getItem(position) as KdsListItem)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as KdsListItem
        return when {
            item.icon != null -> ICON_LIST_VIEW_TYPE
            else -> LIST_VIEW_TYPE
        }
    }
}
