/*
 * Draws a price tag as a custom ConstraintLayout with two presentations. The superscript style
 * fills a split group with sign, whole part, decimals and an optional cent sign. The plain style
 * shows text lines for the standard and promotional price. Price models are only stored by
 * setPrice, so the split views are refilled from them only when promotionalPriceVisibility is
 * assigned. Callers must therefore set models before assigning that flag. Style, component size
 * and the promotion-only flag each recompute the visibility of the standard text, and all of these
 * steps look child views up by id in the inflated layout.
 */
package com.taltelin.design.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import com.taltelin.design.R
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.invisible
import com.taltelin.design.extensions.visible

class KdsPriceSingleLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Source for the split price views; read by displayStandardPrice and displayPromotionalPrice,
     * never rendered on assignment.
     */
    private var standardPriceModel: KdsPriceModel? = null
    private var promotionalPriceModel: KdsPriceModel? = null

    /**
     * Dimensions come back in pixels, which is why every setTextSize call in this class passes
     * COMPLEX_UNIT_PX.
     */
    private val textSizeExtraSmall = resources.getDimension(R.dimen.kds_font_size_text_body_extra_small)
    private val textSizeSmall = resources.getDimension(R.dimen.kds_font_size_text_body_small)
    private val textSizeLarge = resources.getDimension(R.dimen.kds_font_size_text_heading_large)
    private val textSizeExtraLarge = resources.getDimension(R.dimen.kds_font_size_text_heading_extra_large)
    private val textSizeBodyLarge = resources.getDimension(R.dimen.kds_font_size_text_body_large)
    private val textSizeBodyMedium = resources.getDimension(R.dimen.kds_font_size_text_body_medium)
    
    private val marginTop = context.resources.getDimensionPixelSize(R.dimen.kds_size_2)
    private val size4 = context.resources.getDimensionPixelSize(R.dimen.kds_size_4)
    private val size8 = context.resources.getDimensionPixelSize(R.dimen.kds_size_8)
    private val size1 = context.resources.getDimensionPixelSize(R.dimen.kds_size_1)

    /**
     * The setter has no equality check, so assigning the same value again refreshes the split
     * views from the current models. The initializer sets the field without running this setter.
     */
    var promotionalPriceVisibility = false
        set(value) {
            field = value
            if (value) {
                displayPromotionalPrice()
                // The standard text stays as a struck-through reference price unless
                // promotion-only mode applies.
                findViewById<TextView>(R.id.tv_price).visibility = if (shouldHideStandardPrice()) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tv_price).paintFlags = findViewById<TextView>(R.id.tv_price).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                findViewById<TextView>(R.id.tv_price).typeface = Typeface.DEFAULT
                findViewById<TextView>(R.id.tv_promotional_price).visibility = if (isSuperScriptStyle) View.GONE else View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_promotional_price).gone()
                // With no promotion, the superscript style shows the price only through the split
                // group, so the plain text line is hidden.
                findViewById<TextView>(R.id.tv_price).visibility = if (isSuperScriptStyle) View.GONE else View.VISIBLE
                displayStandardPrice()
                // Clears only strike-through; the other paint flags (anti-aliasing) stay.
                findViewById<TextView>(R.id.tv_price).paintFlags = findViewById<TextView>(R.id.tv_price).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                // The unstruck standard price uses the medium sans-serif weight, while the struck
                // reference above uses the default face.
                findViewById<TextView>(R.id.tv_price).typeface = Typeface.create(SANS_SERIF_MED, Typeface.NORMAL)
            }
        }

    /**
     * mutate() gives each view its own drawable state, so changing one background cannot alter the
     * other. The initializer value does not apply these backgrounds.
     */
    var shouldShowYellowTagBackground = true
        set(value) {
            field = value
            if (value) {
                findViewById<TextView>(R.id.tv_promotional_price).background = ResourcesCompat.getDrawable(resources, R.drawable.kds_promotional_price_background, context.theme)?.mutate()
                findViewById<View>(R.id.promotional_price_background).background = ResourcesCompat.getDrawable(resources, R.drawable.kds_promotional_price_background, context.theme)?.mutate()
            } else {
                findViewById<TextView>(R.id.tv_promotional_price).background = null
                findViewById<View>(R.id.promotional_price_background).background = null
            }
        }

    var aboutEachVisibility = false
        set(value) {
            field = value
            if (value) {
                findViewById<TextView>(R.id.tv_price_about).visible()
                findViewById<TextView>(R.id.tv_price_each).visible()
            } else {
                findViewById<TextView>(R.id.tv_price_about).gone()
                findViewById<TextView>(R.id.tv_price_each).gone()
            }
        }

    var standardPrice: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_price).text = value
        }

    var promotionalPrice: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_promotional_price).text = value
        }

    var centsMode = false

    private var priceSize = textSizeSmall
    private var priceIntSize = textSizeExtraLarge
    private var priceSuperScriptSize = textSizeBodyLarge
    private var standardPriceSize = textSizeBodyLarge
    private val priceDollarSign = resources.getText(R.string.kds_price_sign)
    private val priceCentSign = resources.getText(R.string.kds_price_sign_cent)
    private lateinit var eachText: String
    private lateinit var eaText: String
    private lateinit var componentSize: ComponentSize

    /**
     * configureStyle runs only on a real change; init calls it again directly so the layout is
     * configured even when the attribute matches the field default of false.
     */
    var isSuperScriptStyle: Boolean = false
        set(value) {
            if (value != field) {
                configureStyle(value)
            }
            field = value
        }

    /**
     * Only the standard text's visibility is recomputed here, using the same rules as
     * promotionalPriceVisibility; the split group keeps whatever it last displayed.
     */
    var promotionalPriceOnly: Boolean = false
        set(value) {
            field = value
            if (promotionalPriceVisibility) {
                findViewById<TextView>(R.id.tv_price).visibility = if (shouldHideStandardPrice()) View.GONE else View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_price).visibility = if (isSuperScriptStyle) View.GONE else View.VISIBLE
            }
            requestLayout()
            invalidate()
        }

    /**
     * Inflation must come first because every setter below calls findViewById. The each and ea
     * labels must be loaded before configureStyle runs.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.kds_price_single_line, this, true)
        componentSize = ComponentSize.STANDARD
        eachText = resources.getString(R.string.kds_each)
        eaText = resources.getString(R.string.kds_ea)

        context.theme.obtainStyledAttributes(attrs, R.styleable.KdsPriceSingleLine, 0, 0).apply {
            // The attribute defaults to true while the field starts false, so a missing attribute
            // runs configureStyle(true) through the setter. At this point
            // promotionalPriceVisibility is still false, so the standard text is hidden.
            isSuperScriptStyle = getBoolean(R.styleable.KdsPriceSingleLine_isSuperScriptStyle, true)
            configureStyle(isSuperScriptStyle)
            centsMode = getBoolean(R.styleable.KdsPriceSingleLine_centsMode, false)
            // Assigning here runs the setter with both models still null, so the split views start
            // with a dollar sign and empty numbers, or cleared text.
            promotionalPriceVisibility = getBoolean(R.styleable.KdsPriceSingleLine_promotionalPriceVisibility, false)
            aboutEachVisibility = getBoolean(R.styleable.KdsPriceSingleLine_aboutEachVisibility, false)
            recycle()
        }
    }

    private fun displayStandardPrice() {
        findViewById<View>(R.id.promotional_price_background).invisible()
        // Cents mode applies only when the whole part is exactly the string "0" and the centsMode
        // flag was set.
        if (standardPriceModel?.priceInt == "0" && centsMode) {
            displayCentMode(standardPriceModel)
        } else {
            findViewById<TextView>(R.id.tv_price_sign).text = priceDollarSign
            findViewById<TextView>(R.id.tv_price_int).text = standardPriceModel?.priceInt
            findViewById<TextView>(R.id.tv_price_decimal).text = standardPriceModel?.priceDecimal
            findViewById<TextView>(R.id.tv_price_sign_cent).text = EMPTY_PRICE
        }
    }

    private fun displayPromotionalPrice() {
        findViewById<View>(R.id.promotional_price_background).visible()
        
        if (promotionalPriceModel?.priceInt == "0" && centsMode) {
            displayCentMode(promotionalPriceModel)
        } else {
            findViewById<TextView>(R.id.tv_price_sign).text = priceDollarSign
            findViewById<TextView>(R.id.tv_price_int).text = promotionalPriceModel?.priceInt
            findViewById<TextView>(R.id.tv_price_decimal).text = promotionalPriceModel?.priceDecimal
            findViewById<TextView>(R.id.tv_price_sign_cent).text = EMPTY_PRICE
        }
    }

    // Shows a price below one dollar as cents, with the cent sign instead of the dollar sign
    private fun displayCentMode(price: KdsPriceModel?) {
        findViewById<TextView>(R.id.tv_price_sign_cent).text = priceCentSign
        price?.priceDecimal?.let {
            findViewById<TextView>(R.id.tv_price_int).text = if (it[0] == '0') it.substring(1) else it
        }
        findViewById<TextView>(R.id.tv_price_decimal).text = EMPTY_PRICE
        findViewById<TextView>(R.id.tv_price_sign).text = EMPTY_PRICE
    }

    /**
     * true selects the superscript style and false the plain style. Sizes are reapplied at the end
     * because the text views each style uses need different sizes.
     */
    private fun configureStyle(style: Boolean) {
        if (style) {
            findViewById<TextView>(R.id.tv_price_each).text = eaText
            findViewById<TextView>(R.id.tv_price_each).typeface = Typeface.DEFAULT_BOLD
            findViewById<TextView>(R.id.tv_price_about).typeface = Typeface.DEFAULT_BOLD
            findViewById<TextView>(R.id.tv_promotional_price).gone()
            // In superscript style the standard text appears only as the struck reference during a
            // promotion, and only when promotion-only mode is not hiding it.
            findViewById<TextView>(R.id.tv_price).visibility = if (promotionalPriceVisibility && !shouldHideStandardPrice()) View.VISIBLE else View.GONE
            findViewById<Group>(R.id.price_group).visible()
        } else {
            findViewById<TextView>(R.id.tv_price_each).text = eachText
            findViewById<TextView>(R.id.tv_price_each).typeface = Typeface.DEFAULT
            findViewById<TextView>(R.id.tv_price_about).typeface = Typeface.DEFAULT
            findViewById<TextView>(R.id.tv_promotional_price).visibility = if (promotionalPriceVisibility) View.VISIBLE else View.GONE
            // In plain style the standard text is hidden only when a promotion is showing and
            // promotion-only mode applies.
            findViewById<TextView>(R.id.tv_price).visibility = if (promotionalPriceVisibility && shouldHideStandardPrice()) View.GONE else View.VISIBLE
            findViewById<Group>(R.id.price_group).gone()
        }
        configureSize(style)
    }

    /**
     * Superscript style shrinks the standard, about and each labels to extra small. The plain
     * style uses the size fields that setComponentSize last chose.
     */
    private fun configureSize(style: Boolean) {
        if (style) {
            findViewById<TextView>(R.id.tv_price).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeExtraSmall)
            findViewById<TextView>(R.id.tv_price_each).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeExtraSmall)
            findViewById<TextView>(R.id.tv_price_about).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeExtraSmall)
        } else {
            findViewById<TextView>(R.id.tv_price).setTextSize(TypedValue.COMPLEX_UNIT_PX, standardPriceSize)
            findViewById<TextView>(R.id.tv_price_each).setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize)
            findViewById<TextView>(R.id.tv_price_about).setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize)
        }
    }

    /**
     * This method only stores sizes and resizes the split group and promotional text. It leaves
     * the standard, about and each labels to configureSize, which reloadComponentSize calls next.
     */
    private fun setComponentSize(value: ComponentSize) {
        componentSize = value
        if (value == ComponentSize.COMPACT) {
            findViewById<TextView>(R.id.tv_promotional_price).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBodyMedium)
            priceIntSize = textSizeLarge
            priceSize = textSizeExtraSmall
            priceSuperScriptSize = textSizeSmall
            standardPriceSize = textSizeBodyMedium

            configureSuperScriptPriceSize()

            // Each padding call rereads the view's current values for the sides it keeps, so only
            // one or two edges change.
            findViewById<TextView>(R.id.tv_price_sign).setPadding(size1, findViewById<TextView>(R.id.tv_price_sign).paddingTop, findViewById<TextView>(R.id.tv_price_sign).paddingEnd, findViewById<TextView>(R.id.tv_price_sign).paddingBottom)
            // The cent sign copies start, top and bottom padding from the decimal view, so both
            // superscripts sit at the same height.
            findViewById<TextView>(R.id.tv_price_sign_cent).setPadding(findViewById<TextView>(R.id.tv_price_decimal).paddingStart, findViewById<TextView>(R.id.tv_price_decimal).paddingTop, size1, findViewById<TextView>(R.id.tv_price_decimal).paddingBottom)
            findViewById<TextView>(R.id.tv_price_int).setPadding(findViewById<TextView>(R.id.tv_price_int).paddingStart, marginTop, findViewById<TextView>(R.id.tv_price_int).paddingRight, findViewById<TextView>(R.id.tv_price_int).paddingBottom)
            findViewById<TextView>(R.id.tv_promotional_price).setPadding(size4, marginTop, size4, marginTop)
        } else {
            findViewById<TextView>(R.id.tv_promotional_price).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBodyLarge)
            priceIntSize = textSizeExtraLarge
            priceSuperScriptSize = textSizeLarge
            priceSize = textSizeSmall
            standardPriceSize = textSizeBodyLarge

            configureSuperScriptPriceSize()

            findViewById<TextView>(R.id.tv_price_sign).setPadding(size4, findViewById<TextView>(R.id.tv_price_sign).paddingTop, findViewById<TextView>(R.id.tv_price_sign).paddingEnd, findViewById<TextView>(R.id.tv_price_sign).paddingBottom)
            findViewById<TextView>(R.id.tv_price_sign_cent).setPadding(findViewById<TextView>(R.id.tv_price_decimal).paddingStart, findViewById<TextView>(R.id.tv_price_decimal).paddingTop, size4, findViewById<TextView>(R.id.tv_price_decimal).paddingBottom)
            findViewById<TextView>(R.id.tv_promotional_price).setPadding(size8, size4, size8, size4)
        }
    }

    /**
     * Does nothing when the size is unchanged. Because componentSize starts as STANDARD, a first
     * call with STANDARD applies nothing, and the initial size fields already match the standard
     * branch.
     */
    fun reloadComponentSize(size: ComponentSize) {
        if (size != componentSize) {
            setComponentSize(size)
            configureSize(isSuperScriptStyle)
        }
    }

    /**
     * The sign, reference sign, decimals and cent sign share one superscript size, so they scale
     * together beside the larger whole part.
     */
    private fun configureSuperScriptPriceSize() {
        findViewById<TextView>(R.id.tv_price_int).setTextSize(TypedValue.COMPLEX_UNIT_PX, priceIntSize)
        findViewById<TextView>(R.id.tv_price_decimal).setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSuperScriptSize)
        findViewById<TextView>(R.id.tv_price_sign).setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSuperScriptSize)
        findViewById<TextView>(R.id.tv_price_sign_ref).setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSuperScriptSize)
        findViewById<TextView>(R.id.tv_price_sign_cent).setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSuperScriptSize)
    }

    /**
     * Stores both models without touching any view. Assigning promotionalPriceVisibility
     * afterwards is what renders them.
     */
    fun setPrice(standardPrice: KdsPriceModel, promoPrice: KdsPriceModel? = null) {
        standardPriceModel = standardPrice
        promotionalPriceModel = promoPrice
    }

    /**
     * Unlike setPrice, this also writes the model's display text to the plain standard line.
     */
    fun setStandardPrice(price: KdsPriceModel) {
        standardPriceModel = price
        standardPrice = price.displayPrice
    }

    fun setPromotionalPrice(price: KdsPriceModel) {
        promotionalPriceModel = price
        promotionalPrice = price.displayPrice
    }

    /**
     * Checks the promotional text, not the model, so a promotion given only through setPrice never
     * hides the standard price.
     */
    private fun shouldHideStandardPrice(): Boolean {
        return promotionalPriceOnly && promotionalPrice != null
    }

    /**
     * Colors every price text view except the reference sign, which keeps its own color.
     */
    fun setTextColor(colorStateList: ColorStateList) {
        findViewById<TextView>(R.id.tv_price_about).setTextColor(colorStateList)
        findViewById<TextView>(R.id.tv_promotional_price).setTextColor(colorStateList)
        findViewById<TextView>(R.id.tv_price_sign).setTextColor(colorStateList)
        findViewById<TextView>(R.id.tv_price_int).setTextColor(colorStateList)
        findViewById<TextView>(R.id.tv_price_decimal).setTextColor(colorStateList)
        findViewById<TextView>(R.id.tv_price_sign_cent).setTextColor(colorStateList)
        findViewById<TextView>(R.id.tv_price).setTextColor(colorStateList)
        findViewById<TextView>(R.id.tv_price_each).setTextColor(colorStateList)
    }

    /**
     * EMPTY_PRICE clears the sign views when they are not shown.
     */
    companion object {
        const val EMPTY_PRICE = ""
        const val SANS_SERIF_MED = "sans-serif-medium"
    }
}
