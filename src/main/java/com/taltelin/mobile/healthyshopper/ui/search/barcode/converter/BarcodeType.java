package com.taltelin.mobile.healthyshopper.ui.search.barcode.converter;

/**
 * Types of barcodes recognized while scanning.
 * 
 */
public enum BarcodeType {
	/**
	 * Invalid barcode type.
	 */
	INVALID, 
	/**
	 * Loyalty card.
	 */
	LOYALTY_CARD, 
	/**
	 * Item barcode.
	 */
	ITEM, 
	/**
	 * Advantage scale barcode.
	 */
	ADVANTAGE_SCALE, 
	/**
	 * Produce scale type barcode.
	 */
	PRODUCE_SCALE, 
	/**
	 * Checkout lane barcode.
	 */
	CHECKOUT_LANE, 
	/**
	 * Gift card.
	 */
	GIFT_CARD,
	/**
	 * Manufacturer based coupon.
	 */
	MANUFACTURER_COUPON
}
