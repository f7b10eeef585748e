/*
 * Shows items of any type as rows of one shared layout, each with a title, an icon and a click
 * handler. A caller-supplied ItemAdapter decides what each row shows and how two items compare.
 * DIFF_CALLBACK forwards DiffUtil's checks to that ItemAdapter, so ListAdapter can work out row
 * changes from each submitted list.
 */
package com.taltelin.design.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.taltelin.design.R

class InStockListAdapter<T : Any>(val adapter: ItemAdapter<T>) :
    ListAdapter<T, InStockListAdapter<T>.InStockViewHolder>(DIFF_CALLBACK(adapter)) {

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InStockViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.kds_list_item, parent, false)

        return InStockViewHolder(view)
    }

    override fun onBindViewHolder(holder: InStockViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(adapter, item)
    }

    inner class InStockViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView = view.findViewById<TextView>(R.id.kds_list_item_header)
        private val iconView = view.findViewById<ImageView>(R.id.kds_list_item_icon)
        private val rowView = view.findViewById<View>(R.id.kds_list_item)

        /**
         * Sets all three views on every bind, because holders are recycled across items; otherwise
         * a listener from an earlier item would stay on the row.
         */
        fun bind(adapter: ItemAdapter<T>, item: T) {
            titleView.text = adapter.title(item)
            iconView.setImageDrawable(adapter.icon(item))
            rowView.setOnClickListener(adapter.listener(item))
        }

    }

    class DIFF_CALLBACK<T : Any>(val adapter: ItemAdapter<T>) : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return adapter.areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return adapter.areContentsTheSame(oldItem, newItem)
        }
    }
}
