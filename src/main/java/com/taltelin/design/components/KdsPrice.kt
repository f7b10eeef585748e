/*
 * Shows a price through a KdsPriceSingleLine and a per-unit TextView, copying its properties onto
 * those children and keeping an accessibility description in step. The constructor inflates the
 * layout, passes the shared yellow-tag flag to the single line, then applies XML attributes
 * through the same setters that code uses. Price strings go in through standardPrice and
 * promotionalPrice with superscript turned off, and numbers go in through setPrice with
 * superscript turned on. Each change to a price, to the about-each, promotional or per-unit
 * visibility, or to the unit text ends in updateContentDesc, which picks one of four string
 * templates.
 */
package com.taltelin.design.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.taltelin.design.R
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.design.extensions.setContentDescription

class KdsPrice : LinearLayout {

  companion object {
    private const val EMPTY_PRICE = ""
    private const val SANS_SERIF_MED = "sans-serif-medium"
    /**
     * Lives in the companion object, so it is shared by all instances and read only when a view is
     * constructed; changing it later leaves existing views alone, and
     * shouldShowYellowTagBackground(Boolean) changes a single instance instead.
     */
    var shouldShowYellowTagBackground: Boolean = true
  }

  /**
   * The initializer only stores the theme's inkDefault color; the children receive a color once
   * the setter runs, which the constructor always does.
   */
  var textColor: ColorStateList = ColorStateList.valueOf(resolveColorAttribute(context, R.attr.inkDefault))
    set(value) {
      field = value
      findViewById<KdsPriceSingleLine>(R.id.price_single_line).setTextColor(field)
      findViewById<TextView>(R.id.tv_price_per_unit).setTextColor(field)
    }

  var aboutEachVisibility = false
    set(value) {
      field = value
      findViewById<KdsPriceSingleLine>(R.id.price_single_line).aboutEachVisibility = field
      updateContentDesc()
    }

  var promotionalPriceVisibility = false
    set(value) {
      field = value
      findViewById<KdsPriceSingleLine>(R.id.price_single_line).promotionalPriceVisibility = field
      updateContentDesc()
    }

  var standardPrice: String? = null
    get() {
      // Falls back to whatever the single line holds when no string was set here, such as a price
      // given only through setPrice.
      return if (field != null) field else findViewById<KdsPriceSingleLine>(R.id.price_single_line).standardPrice
    }
    set(value) {
      field = value
      // A null value is shown as the empty price string; superscript is turned off on the single
      // line only, so this view's own isSuperScriptStyle field keeps its old value.
      findViewById<KdsPriceSingleLine>(R.id.price_single_line).setStandardPrice(
        KdsPriceModel.setPrice(
          field ?: EMPTY_PRICE
        )
      )
      findViewById<KdsPriceSingleLine>(R.id.price_single_line).isSuperScriptStyle = false
      standardPriceDesc = field
    }

  /**
   * Text used for the accessibility description; setting it rebuilds that description.
   */
  private var standardPriceDesc: String? = null
    set(value) {
      field = value
      updateContentDesc()
    }

  var promotionalPrice: String? = null
    get() {
      return if (field != null) field else {
        findViewById<KdsPriceSingleLine>(R.id.price_single_line).promotionalPrice
      }
    }
    set(value) {
      field = value
      // Same path as standardPrice: null becomes the empty string, superscript goes off and the
      // description is rebuilt.
      findViewById<KdsPriceSingleLine>(R.id.price_single_line).setPromotionalPrice(
        KdsPriceModel.setPrice(
          field ?: EMPTY_PRICE
        )
      )
      findViewById<KdsPriceSingleLine>(R.id.price_single_line).isSuperScriptStyle = false
      promotionalPriceDesc = field
    }

  private var promotionalPriceDesc: String? = null
    set(value) {
      field = value
      updateContentDesc()
    }

  var pricePerUnit: String? = null
    set(value) {
      field = value
      findViewById<TextView>(R.id.tv_price_per_unit).text = field
      updateContentDesc()
    }

  var promotionalPriceOnly = false
    set(value) {
      field = value
      findViewById<KdsPriceSingleLine>(R.id.price_single_line).promotionalPriceOnly = field
      requestLayout()
      invalidate()
    }

  var isSuperScriptStyle = false
    set(value) {
      field = value
      findViewById<KdsPriceSingleLine>(R.id.price_single_line).isSuperScriptStyle = field
    }

  var pricePerUnitVisibility = false
    set(value) {
      field = value
      findViewById<TextView>(R.id.tv_price_per_unit).visibility =
        if (field) View.VISIBLE else View.GONE
      updateContentDesc()
    }

  var shouldPricePerUnitCentered = false
    set(value) {
      field = value
      // Only width and height are copied into the new params, so any other layout params of the
      // per-unit text are replaced; gravity places the text within this LinearLayout.
      val layoutParams = LayoutParams(
        findViewById<TextView>(R.id.tv_price_per_unit).layoutParams.width,
        findViewById<TextView>(R.id.tv_price_per_unit).layoutParams.height
      )
      layoutParams.gravity = if (field) Gravity.CENTER_HORIZONTAL else Gravity.START
      findViewById<TextView>(R.id.tv_price_per_unit).layoutParams = layoutParams
      requestLayout()
      invalidate()
    }


  var centsMode = false
    set(value) {
      field = value
      findViewById<KdsPriceSingleLine>(R.id.price_single_line).centsMode = field
    }

  var componentSize = ComponentSize.STANDARD
    set(value) {
      field = value
      // The per-unit text gets the extra-small body size for every component size.
      findViewById<KdsPriceSingleLine>(R.id.price_single_line).reloadComponentSize(field)
      findViewById<TextView>(R.id.tv_price_per_unit).apply {
        setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.kds_font_size_text_body_extra_small)
        )
      }
    }

  @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
  ) : super(context, attrs, defStyleAttr) {
    LayoutInflater
      .from(this.context)
      .inflate(R.layout.kds_price, this, true)

    findViewById<KdsPriceSingleLine>(R.id.price_single_line).shouldShowYellowTagBackground =
      shouldShowYellowTagBackground
    context.theme.obtainStyledAttributes(attrs, R.styleable.KdsPrice, 0, 0).let {
      it?.run {
        // Any nonzero componentSize attribute selects COMPACT; zero keeps STANDARD without calling
        // the setter.
        if (getInt(R.styleable.KdsPrice_componentSize, 0) != 0) {
          componentSize = ComponentSize.COMPACT
        }
        // Blank or missing strings are skipped, so the setters are not called with empty values
        // and the single line keeps its inflated state.
        if (!getString(R.styleable.KdsPrice_standardPrice).isNullOrBlank())
          standardPrice = getString(R.styleable.KdsPrice_standardPrice)
        if (!getString(R.styleable.KdsPrice_promotionalPrice).isNullOrBlank())
          promotionalPrice = getString(R.styleable.KdsPrice_promotionalPrice)
        if (!getString(R.styleable.KdsPrice_pricePerUnit).isNullOrBlank())
          pricePerUnit = getString(R.styleable.KdsPrice_pricePerUnit)
        // The flags below are always applied with a default of false, so each setter runs and the
        // content description is built even when no price attribute is given.
        promotionalPriceVisibility =
          getBoolean(R.styleable.KdsPrice_promotionalPriceVisibility, false)
        aboutEachVisibility = getBoolean(R.styleable.KdsPrice_aboutEachVisibility, false)
        pricePerUnitVisibility = getBoolean(R.styleable.KdsPrice_pricePerUnitVisibility, false)
        promotionalPriceOnly = getBoolean(R.styleable.KdsPrice_promotionalPriceOnly, false)
        shouldPricePerUnitCentered = getBoolean(R.styleable.KdsPrice_shouldPricePerUnitCentered, false)
        centsMode = getBoolean(R.styleable.KdsPrice_centsMode, false)
        // Falls back to the theme's inkDefault color when no android:textColor is set.
        textColor = getColorStateList(R.styleable.KdsPrice_android_textColor)
          ?: ColorStateList.valueOf(resolveColorAttribute(context, R.attr.inkDefault))
        recycle()
      }
    }
  }

  /**
   * unit stays empty unless the per-unit text is visible. Example: with aboutEach false and
   * promotional true, promotion_price_ada gets the promotional, standard and unit texts; with
   * promotional false, only the standard text and unit are passed.
   */
  private fun updateContentDesc() {
    val unit = if (pricePerUnitVisibility.not()) {
      ""
    } else pricePerUnit ?: ""
    if (aboutEachVisibility && promotionalPriceVisibility) {
      setContentDescription(
        R.string.promotion_price_with_about_each_price_ada,
        promotionalPriceDesc ?: "",
        standardPriceDesc ?: "",
        unit
      )
    } else if (aboutEachVisibility.not() && promotionalPriceVisibility) {
      setContentDescription(
        R.string.promotion_price_ada,
        promotionalPriceDesc ?: "",
        standardPriceDesc ?: "",
        unit
      )
    } else if (aboutEachVisibility && promotionalPriceVisibility.not()) {
      setContentDescription(
        R.string.regular_price_with_about_each_price_ada,
        standardPriceDesc ?: "",
        unit
      )
    } else {
      setContentDescription(
        R.string.regular_price_ada,
        standardPriceDesc ?: "",
        unit
      )
    }
  }


  /**
   * function to update the view with the price passed
   */
  fun setPrice(regularPrice: Double? = null, promotionalPrice: Double? = null) {

    // Each non-null number becomes a KdsPriceModel whose displayPrice feeds the description; a
    // null argument leaves that price untouched.
    if (regularPrice != null) {
      val standardPriceModel = KdsPriceModel.setPrice(regularPrice)
      standardPriceDesc = standardPriceModel.displayPrice
      findViewById<KdsPriceSingleLine>(R.id.price_single_line).setStandardPrice(standardPriceModel)
    }
    if (promotionalPrice != null) {
      val promotionalPriceModel = KdsPriceModel.setPrice(promotionalPrice)
      promotionalPriceDesc = promotionalPriceModel.displayPrice
      findViewById<KdsPriceSingleLine>(R.id.price_single_line).setPromotionalPrice(promotionalPriceModel)
    }
    // Numeric prices switch the single line to superscript and reapply the promotional visibility
    // to it; calling with both arguments null changes nothing.
    if (regularPrice != null || promotionalPrice != null) {
      findViewById<KdsPriceSingleLine>(R.id.price_single_line).isSuperScriptStyle = true
      findViewById<KdsPriceSingleLine>(R.id.price_single_line).promotionalPriceVisibility =
        promotionalPriceVisibility
    }
  }

  /**
   * Shows the yellow tag background based on the parameter tags when you call it
   */
  fun shouldShowYellowTagBackground(show: Boolean) {
    // Affects only this instance, unlike the companion flag that is read at construction.
    findViewById<KdsPriceSingleLine>(R.id.price_single_line).shouldShowYellowTagBackground = show
  }

  private fun convertDoubleToPrice(price: Double) =
    context.getString(R.string.price_format, price)

}
