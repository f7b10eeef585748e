/*
 * Shows a horizontal RecyclerView of caller-supplied views through CarouselAdapter, starting with
 * shimmering skeleton placeholders. The constructor first sets up the layout manager and adapter,
 * then inflates skeletonNum placeholder items. It optionally replaces each item's shimmer content
 * with the layout named by skeletonSrc, starts the shimmer and hands the list to the adapter. A
 * later call to populateViews replaces the adapter's item list with real content. Click listeners
 * are forwarded to the adapter, either as an interface or as a lambda that receives the position.
 */
package com.taltelin.design.components

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.taltelin.design.R

class KdsCarousel : LinearLayout{

    /*
    * Constructor to initialize the current layout
    */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr){
        LayoutInflater.from(context).inflate(R.layout.kds_carousel, this, true)

        // The adapter is assigned before any other step because populateViews, at the end of the
        // constructor, writes to it.
        carouselAdapter = CarouselAdapter(getContext())
        findViewById<RecyclerView>(R.id.kds_carousel_recyclerView).layoutManager = LinearLayoutManager(
            getContext(),
            LinearLayoutManager.HORIZONTAL, false
        )
        findViewById<RecyclerView>(R.id.kds_carousel_recyclerView).adapter = carouselAdapter


        //Initialize values passed in from XML
        val inputAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.KdsCarousel, 0, 0)
        skeletonLayoutSrc = inputAttrs.getResourceId(R.styleable.KdsCarousel_skeletonSrc,0)
        skeletonNum = inputAttrs.getInt(R.styleable.KdsCarousel_skeletonNum, 5)

        // With no skeletonNum attribute, 5 placeholders are created; a value of 0 or less creates
        // none, and the carousel starts with an empty list.
        for (i in 0 until skeletonNum) {
            //Inflate skeleton layouts and add them to carousel
            val originalLayout = LayoutInflater.from(context).inflate(R.layout.kds_carousel_item_placeholder_layout,null, false)
            bodyList.add(originalLayout)

            //Try to inflate the user defined skeleton layout
            try {
                if (skeletonLayoutSrc!=0) {
                    // If this inflation fails, it throws before the shimmer container is cleared,
                    // so the catch below leaves the default placeholder content in place.
                    val placeHolderChild = LayoutInflater.from(context).inflate(skeletonLayoutSrc,null, false)
                    //Parent is ShimmerFrameLayout, so the only child under it is the user defined skeleton layout
                    originalLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).removeAllViews()
                    originalLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).addView(placeHolderChild)
                }
            } catch (e: Exception) {
                Log.e("KdsCarousel", "InflateException, please pass a validate layout resource!")
            }
            originalLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmer()
        }
        populateViews(bodyList)
        inputAttrs.recycle()
    }
    /**
     * Kotlin runs this initializer before the constructor body, so the loop above can add to the
     * list.
     */
    private val bodyList: MutableList<View> = mutableListOf()

    /*
    Public function
     */

    fun registerOnItemClickListener(listener: CarouselAdapter.OnItemClickListener) {
        carouselAdapter.registerListener(listener)
    }

    fun registerOnItemClickListener(listener: (position: Int)->Unit) {
        carouselAdapter.registerListener(listener)
    }

    fun populateViews(itemViewList: List<View>) {
        carouselAdapter.itemViewList = itemViewList
    }

    /*
    Private variables
     */
    private var skeletonNum: Int = 5
    private lateinit var carouselAdapter: CarouselAdapter
    private var skeletonLayoutSrc: Int = 0


}
