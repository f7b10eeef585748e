package com.taltelin.design.util.animation

import android.view.View

/**
 * Receives a tapped thumbnail view and its position in the list.
 */
interface RecyclerViewItemClickListener {
    fun recyclerViewItemClicked(v: View, position: Int)
}
