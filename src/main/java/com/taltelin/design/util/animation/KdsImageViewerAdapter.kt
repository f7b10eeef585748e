/*
 * Recycler adapter that lists image thumbnails; a null list counts as zero items. Each new holder
 * gets a click handler that forwards the tapped thumbnail view and the holder's current layout
 * position to the listener. setData replaces the list and redraws everything.
 */
package com.taltelin.design.util.animation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.taltelin.design.R

class KdsImageViewerAdapter : RecyclerView.Adapter<KdsImageViewHolder>() {
    var imageUriList: List<Any>? = null
    var listener: RecyclerViewItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KdsImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.kds_image_viewer_thumb_nail_item_layout, parent, false)
        val holder = KdsImageViewHolder(view)
        holder.setOnClickListener(View.OnClickListener { v ->
            if (listener != null) {
                val view = v?.findViewById<ImageView>(R.id.kds_image_viewer_thumb_nail)
                // layoutPosition gives the item's current place in the layout, not its position
                // when it was bound.
                listener!!.recyclerViewItemClicked(view!!, holder.layoutPosition)
            }
        })
        return holder
    }

    override fun getItemCount(): Int = imageUriList?.size ?: 0

    override fun onBindViewHolder(holder: KdsImageViewHolder, position: Int) {
        holder.populateData(imageUriList?.get(position))
    }

    fun setData(data: List<Any>) {
        imageUriList = data
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: RecyclerViewItemClickListener) {
        this.listener = listener
    }
}
