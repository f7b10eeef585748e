package com.taltelin.design.components

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.taltelin.design.KdsScreen
import com.taltelin.design.KdsScreen.show
import com.taltelin.design.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Prices: the regular price, a promotion over it, the price per unit and prices under a dollar in cents. */
@RunWith(RobolectricTestRunner::class)
class KdsPriceTest {
    private val activity = KdsScreen.open()
    private fun KdsPrice.shown(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun promotionShowsOverTheStruckRegularPriceWithItsUnit() {
        val price = KdsPrice(activity, KdsScreen.attrs(R.attr.pricePerUnit to "\$0.12/oz", R.attr.pricePerUnitVisibility to "true"))
        price.promotionalPriceVisibility = true
        price.setPrice(3.49, 2.99)
        assertEquals(listOf("$", "2", "99"), listOf(price.shown(R.id.tv_price_sign), price.shown(R.id.tv_price_int), price.shown(R.id.tv_price_decimal)))
        assertEquals("\$3.49", price.shown(R.id.tv_price))
        assertTrue(price.findViewById<TextView>(R.id.tv_price).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals(View.VISIBLE, price.findViewById<View>(R.id.promotional_price_background).visibility)
        assertEquals("Sale price \$2.99, regular price \$3.49 \$0.12/oz", price.contentDescription)
    }

    @Test
    fun regularPricesAndCents() {
        val price = KdsPrice(activity, KdsScreen.attrs(R.attr.centsMode to "true"))
        price.setPrice(0.59)
        assertEquals(listOf("", "59", "", "¢"), listOf(price.shown(R.id.tv_price_sign), price.shown(R.id.tv_price_int),
            price.shown(R.id.tv_price_decimal), price.shown(R.id.tv_price_sign_cent)))
        price.setPrice(1234.567)
        assertEquals("1,234", price.shown(R.id.tv_price_int))
        assertEquals("Price \$1,234.56 ", price.contentDescription)

        val model = KdsPriceModel.setPrice(12.5)
        assertEquals(KdsPriceModel("\$12.50", "12", "50"), model)
        price.standardPrice = "2 for \$5"
        assertEquals("2 for \$5", price.shown(R.id.tv_price))
        assertEquals(View.VISIBLE, price.findViewById<View>(R.id.tv_price).visibility)
        // Without the digit group the row keeps its text inside it.
        assertEquals(0, activity.show(price).findViewById<View>(R.id.tv_price).top)
    }

    @Test
    fun aSingleLinePriceShowsOnceInEitherStyle() {
        val price = KdsPriceSingleLine(activity, KdsScreen.attrs(R.attr.isSuperScriptStyle to "false"))
        val standard = price.findViewById<TextView>(R.id.tv_price)
        price.standardPrice = "\$3.49"
        assertTrue(standard.paintFlags and Paint.ANTI_ALIAS_FLAG != 0)

        // The digit group takes the standard price's place, with no promotion shown.
        price.isSuperScriptStyle = true
        assertEquals(View.GONE, standard.visibility)
        // A promotional text hides the standard price only while the promotion shows.
        price.promotionalPriceOnly = true
        price.promotionalPrice = "\$2.99"
        price.isSuperScriptStyle = false
        assertEquals(View.VISIBLE, standard.visibility)
    }
}
