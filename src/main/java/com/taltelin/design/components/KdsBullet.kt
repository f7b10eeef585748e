/*
 * Builds a bullet row with a marker and text, plus an optional column of hollow sub-bullet markers
 * beside a column of sub-bullet texts. The constructor inflates the kds_bullet layout and reads
 * the XML attributes into the fields. It then builds the markers, so the sub-bullet count, size
 * and color must already be set when any marker or text view is created. Markers and texts live in
 * two separate layouts: setNumberOfSubBullets rebuilds only the markers, while
 * setSubBulletTextList rebuilds only the texts and caps their number at the current sub-bullet
 * count. Text sizes are kept as dimension resource ids and converted to pixels when they are
 * applied.
 */
package com.taltelin.design.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taltelin.design.R
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.design.extensions.visible

class KdsBullet : ConstraintLayout {
    /*
    * Constructor to initialize the current layout
    */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)
    {
        // Attaches kds_bullet to this view, so every findViewById below depends on the ids in that
        // layout.
        LayoutInflater.from(context).inflate(R.layout.kds_bullet, this, true)
        //Initialize values passed in from XML
        val inputAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.KdsBullet, 0, 0)
        setBulletText(inputAttrs.getString(R.styleable.KdsBullet_android_text))
        // The size is read as a resource id, not a value, because setBulletTextSize expects a
        // dimension resource and resolves it itself. A plain dimension value in XML is not a
        // resource, so it falls back to the small body default.
        setBulletTextSize(inputAttrs.getResourceId(R.styleable.KdsBullet_android_textSize, R.dimen.kds_font_size_text_body_small))
        numberOfSubBullets = inputAttrs.getInt(R.styleable.KdsBullet_numberOfSubBullets, 0)
        subBulletTextSize = inputAttrs.getResourceId(R.styleable.KdsBullet_subBulletTextSize, R.dimen.kds_font_size_text_body_extra_small)
        // Both colors fall back to the color that resolveColorAttribute returns for the inkDefault
        // theme attribute when the XML attribute is absent.
        bulletPointColor = inputAttrs.getColor(R.styleable.KdsBullet_android_textColor, resolveColorAttribute(context,R.attr.inkDefault))
        subBulletColors = inputAttrs.getColor(R.styleable.KdsBullet_subBulletTextColor, resolveColorAttribute(context,R.attr.inkDefault))

        //Create sub bullets
        if (numberOfSubBullets > 0) {
            // Size and color are read above first because each marker copies them when it is
            // created, and existing markers keep the values they were built with.
            createSubBullets(numberOfSubBullets)
        }

        bulletPointColor?.let { setBulletTextColor(it) }

        // Recycled only after the last read, because the TypedArray must not be used afterward.
        inputAttrs.recycle()
    }

    /**
     * Getter functions
     */
    fun getPrimaryBulletView(): TextView {
        return findViewById<TextView>(R.id.bullet_point_text)
    }

    fun getBulletText() = bulletText

    fun getBulletTextSize() = bulletTextSize

    /**
     * Returns the same list instance, typed as read-only, so it reflects later rebuilds by
     * setSubBulletTextList. It holds only the text views, not the markers.
     */
    fun getSubBulletViewList(): List<TextView> = subBulletViewList

    /**
     * Setter functions
     */

    fun setSubBulletTextList(listOfSubBulletText: ArrayList<String>) {
        this.subBulletTextList = listOfSubBulletText
        // Clearing the layout and the list first makes each call replace the previous texts
        // instead of appending to them.
        findViewById<LinearLayout>(R.id.sub_bullet_text_layout).removeAllViews()
        subBulletViewList.clear()
        createSubBulletTexts(listOfSubBulletText)
    }

    fun setNumberOfSubBullets(numOfBullets: Int) {
        this.numberOfSubBullets = numOfBullets
        // Only the marker column is cleared, so existing sub-bullet texts stay until
        // setSubBulletTextList is called again.
        findViewById<LinearLayout>(R.id.sub_bullet_layout).removeAllViews()
        if (this.numberOfSubBullets > 0) {
            createSubBullets(this.numberOfSubBullets)
        }
    }

    private fun setBulletTextColor(color:Int){
        findViewById<TextView>(R.id.bullet_point).setTextColor(color)
        findViewById<TextView>(R.id.bullet_point_text).setTextColor(color)
    }

    fun setBulletText(text: String?) {
        this.bulletText = text
        findViewById<TextView>(R.id.bullet_point_text).text = text
    }

    fun setBulletTextSize(size: Int) {
        this.bulletTextSize = size
        // Pixels are the unit because getDimension already returns pixels. Giving the marker glyph
        // and the text the same size keeps them matched.
        findViewById<TextView>(R.id.bullet_point).setTextSize(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(size)
        )
        findViewById<TextView>(R.id.bullet_point_text).setTextSize(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(size)
        )
    }

    /**
     * Create a certain number of sub bullets within the given layout
     */
    private fun createSubBullets(numberOfSubs: Int) {
        // Both columns are made visible through the visible extension, even though only markers
        // are added here.
        findViewById<LinearLayout>(R.id.sub_bullet_layout).visible()
        findViewById<LinearLayout>(R.id.sub_bullet_text_layout).visible()
        // Appends one marker per count without clearing first, so callers must empty
        // sub_bullet_layout before calling this.
        for (i in 0 until numberOfSubs) {
            val subBullet = TextView(context)
            val subBulletLayoutParams =
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            subBullet.text = resources.getString(R.string.bullet_point_hollow)
            subBullet.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(subBulletTextSize))
            subBullet.layoutParams = subBulletLayoutParams
            subBullet.setTextColor(subBulletColors?: resolveColorAttribute(context,R.attr.inkDefault))
            findViewById<LinearLayout>(R.id.sub_bullet_layout).addView(subBullet)
        }
    }

    private fun createSubBulletTexts(listOfBulletTexts: ArrayList<String>) {
        // Creates as many texts as the smaller of the list size and numberOfSubBullets. With 3 sub
        // bullets, a list of 5 yields 3 texts and a list of 2 yields 2, so each text lines up with
        // a marker and no index passes either bound.
        if (listOfBulletTexts.size > numberOfSubBullets) {
            for (i in 0 until numberOfSubBullets) {
                val subBulletText = TextView(context)
                val subBulletTextLayoutParams =
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                subBulletText.text = listOfBulletTexts[i]
                subBulletText.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(subBulletTextSize))
                subBulletText.layoutParams = subBulletTextLayoutParams
                subBulletText.setTextColor(subBulletColors?: resolveColorAttribute(context,R.attr.inkDefault))
                findViewById<LinearLayout>(R.id.sub_bullet_text_layout).addView(subBulletText)
                subBulletViewList.add(subBulletText)
            }
        } else {
            for (i in listOfBulletTexts.indices) {
                val subBulletText = TextView(context)
                val subBulletTextLayoutParams =
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                subBulletText.text = listOfBulletTexts[i]
                subBulletText.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(subBulletTextSize))
                subBulletText.layoutParams = subBulletTextLayoutParams
                subBulletText.setTextColor(subBulletColors?: resolveColorAttribute(context,R.attr.inkDefault))
                findViewById<LinearLayout>(R.id.sub_bullet_text_layout).addView(subBulletText)
                subBulletViewList.add(subBulletText)
            }
        }
    }

    /**
     * Private variables
     */
    private var bulletText: String? = ""
    /**
     * Holds a dimension resource id, not pixels, and stays 0 until the constructor sets it.
     */
    private var bulletTextSize:Int = 0
    private var subBulletTextSize:Int = R.dimen.kds_font_size_text_body_extra_small
    private var subBulletTextList: List<String> = arrayListOf()
    private var subBulletViewList: MutableList<TextView> = mutableListOf()
    private var numberOfSubBullets:Int = 0
    private var bulletPointColor: Int? = null
    private var subBulletColors: Int? = null
}
