/*
 * Holds a price as full display text plus optional whole-number and two-digit fraction parts, so
 * the parts can be shown separately. The companion setPrice functions are the factories that
 * return filled instances: the Double one truncates to cents and splits the formatted text, the
 * String one keeps only the display text.
 */
package com.taltelin.design.components

import java.math.BigDecimal
import java.math.RoundingMode

data class KdsPriceModel(
    val displayPrice: String?,
    val priceInt: String? = null,
    val priceDecimal: String? = null
){

    fun setPrice(price: Double){
        val formatValue = String.format("$%.2f", price)
        val wholeNumber = price.toInt().toString()
        // copy() returns a new instance; this instance stays unchanged
        copy(formatValue, wholeNumber, formatValue.substring(formatValue.length-2))
    }

    fun setPrice(price: String){
        // copy() returns a new instance; this instance stays unchanged
        copy(displayPrice = price)
    }

    companion object {
        private const val PRICE_FORMAT = "$%,.2f"
        private const val DECIMAL_FORMAT = "%,d"

        fun setPrice(price: Double): KdsPriceModel {
            // Going through toString keeps the value as printed, for example 0.1 rather than its
            // binary expansion, so truncating doesn't drop a cent.
            val bd = BigDecimal(price.toString())
            // DOWN truncates toward zero: 12.349 becomes 12.34, never 12.35.
            val rounded = bd.setScale(2, RoundingMode.DOWN)
            val finalValue = rounded.toDouble()
            val fullPrice = String.format(PRICE_FORMAT, finalValue)
            // For 1234.5 this gives "$1,234.50", then decimal "50" and wholeNumber "1,234";
            // separators follow the default locale.
            val decimal = fullPrice.substring(fullPrice.length-2)
            val wholeNumber = String.format(DECIMAL_FORMAT, finalValue.toInt())
            return KdsPriceModel(fullPrice, wholeNumber, decimal )
        }

        /**
         * Both parts stay null here.
         */
        fun setPrice(price: String): KdsPriceModel {
            return KdsPriceModel(price, null, null)
        }
    }
}
