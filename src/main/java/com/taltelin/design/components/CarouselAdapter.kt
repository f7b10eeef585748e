package com.taltelin.design.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.taltelin.design.R

/**
 * Carousel Adapter for the carousel elements
 *
 * @constructor Instantiates the container that accepts carousel item views
 */
class CarouselAdapter constructor(
    private val context: Context
) : RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {

    private var listener: OnItemClickListener? = null
    private var clickListener: ((Int) -> Unit)? = null

    /**
     * Assigning a list redraws every item. A null list counts as zero items.
     */
    var itemViewList: List<View>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.kds_carousel_item_layout, parent, false)
        val viewHolder = ViewHolder(view)
        // Each new holder shows a running shimmer placeholder until onBindViewHolder clears it
        // with removeAllViews.
        val shimmerView =
            LayoutInflater.from(context).inflate(R.layout.kds_carousel_item_placeholder_layout, null, false)
        viewHolder.item.addView(shimmerView)
        shimmerView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmer()
        return viewHolder
    }

    override fun getItemCount(): Int {
        return itemViewList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.item.removeAllViews()
        val itemView = itemViewList?.getOrNull(position)
        (itemView?.parent as? ViewGroup)?.removeView(itemView)
        holder.item.addView(itemView)
        // position is captured at bind time. Both registered listeners fire, and the spoken
        // message uses the 0-based position.
        holder.item.setOnClickListener {
            listener?.onItemClicked(position)
            clickListener?.invoke(position)
            holder.item.announceForAccessibility("Carousel Item $position is clicked")
        }
    }

    /**
     * Allows to register a callback when the carousel item is clicked
     *
     * @param listener to register the callback
     */
    fun registerListener(listener: OnItemClickListener) {
        // The interface listener and the lambda are stored separately, so registering one does not
        // replace the other.
        this.listener = listener
    }

    /**
     * Allows to register a callback when the carousel item is clicked
     *
     * @param listener to register the callback
     */
    fun registerListener(listener: (Int) -> Unit) {
        this.clickListener = listener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item: LinearLayout = itemView.findViewById(R.id.kds_carousel_recyclerView_item)
    }
}
