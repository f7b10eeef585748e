/*
 * Pager adapter that shows each list entry as its own full-screen, zoomable image page.
 * instantiateItem creates a zoom viewer, starts the image load, adds the viewer to the container
 * and returns it as the page key. destroyItem removes it again, and setData swaps the list and
 * notifies the pager.
 */
package com.taltelin.design.util.animation

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.taltelin.design.extensions.loadSpinnerNoPadding

class FullScreenImageAdapter(private var imageList: ArrayList<Any>) : PagerAdapter() {

    /**
     * The page key returned by instantiateItem is the view itself, so identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = imageList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val customDraweeView = ZoomImageViewer(container.context)
        customDraweeView.loadSpinnerNoPadding(imageList[position])
        customDraweeView.isZoomEnabled = true

        container.addView(customDraweeView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        return customDraweeView
    }

    /**
     * Assumes the container is a ViewPager and the page key is an ImageView.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as ImageView)
    }

    fun setData(imageList: ArrayList<Any>) {
        this.imageList = imageList
        notifyDataSetChanged()
    }
}
