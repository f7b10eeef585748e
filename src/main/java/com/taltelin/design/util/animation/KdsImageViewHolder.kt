/*
 * Holds one thumbnail item: populateData loads the given image into the item's thumbnail
 * ImageView, and setOnClickListener makes the whole item react to taps.
 */
package com.taltelin.design.util.animation

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.taltelin.design.R
import com.taltelin.design.extensions.loadSpinner

class KdsImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun populateData(imageUri: Any?) {
        itemView.findViewById<ImageView>(R.id.kds_image_viewer_thumb_nail)
            .loadSpinner(imageUri, true)
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        itemView.setOnClickListener(onClickListener)
    }
}
