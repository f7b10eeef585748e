package com.taltelin.mobile.healthyshopper.ui.search.barcode.converter;

/**
 * List of constants related to barcodes.
 *
 */
public final class BarCodeConstants {

	/**
	 * Private constructor.
	 */
	private BarCodeConstants() {

	}
	/**
	 * Barcode prefixes for store brand gift cards.
	 */
	public static final String TALTELIN_GIFT_CARD_PREFIX = "0412605";

	/**
	 * Barcode prefixes for Blackhawk brand gift cards.
	 */
	public static final String BLACKHAWK_GIFT_CARD_PREFIX = "076750";

	/**
	 * Gift card barcodes of type GS1 128 should have at least 30
	 * characters.
	 */
	public static final int CODE_128_GIFT_CARD_MINUMUM_LENGTH = 30;

	/**
	 * Advantage Scale Barcode prefix.
	 */
	public static final String ADVANTAGE_SCALE_PREFIX = "8";

	/**
	 * Advantage Scale barcode length.
	 */
	public static final int ADVANTAGE_SCALE_BARCODE_LENGTH = 4;

	/**
	 * Checkout Barcode prefix.
	 */
	public static final String CHECKOUT_PREFIX = "9";

	/**
	 * Checkout Barcode length.
	 */
	public static final int CHECKOUT_BARCODE_LENGTH = 5;

	/**
	 * Loyalty Card prefix.
	 */
	public static final String LOYALTY_CARD_PREFIX = "4";

	/**
	 * Loyalty card barcode length.
	 */
	public static final int LOYALTY_CARD_BARCODE_LENGTH = 12;

	/**
	 * Produce scale barcode pattern.
	 */
	public static final String PRODUCE_SCALE_REGEX = "^P.{3,7}$";

	/**
	 * Random weight prefix 1.
	 */
	public static final String RANDOM_WEIGHT_PREFIX_1 = "002";

	/**
	 * Random weight prefix 2.
	 */
	public static final String RANDOM_WEIGHT_PREFIX_2 = "02";

	/**
	 * Random weight ean 13 prefix.
	 */
	public static final String RANDOM_WEIGHT_EAN_13_PREFIX = "2";

	/**
	 * Facets - FUJITSU.
	 */
	public static final String FUJITSU_BARCODE_PREFIX = "93";

	/**
	 * Markdown Barcode prefix.
	 */
	public static final String MARKDOWN_PREFIX = "92";

	/**
	 * Gs1 data bar prefix.
	 */
	public static final String GS1_DATABAR_PREFIX = "01";

	/**
	 * UPC A manufacturer coupon prefix 1.
	 */
	public static final String UPC_A_MANUFACTURER_COUPON_PREFIX_1 = "5";

	/**
	 * UPC A manufacturer coupon prefix 2.
	 */
	public static final String UPC_A_MANUFACTURER_COUPON_PREFIX_2 = "100000";

	/**
	 * Ean 13 coupon prefix 1.
	 */
	public static final String EAN_13_MANUFACTURER_COUPON_PREFIX_1 = "981";

	/**
	 * Ean 13 coupon prefix 2.
	 */
	public static final String EAN_13_MANUFACTURER_COUPON_PREFIX_2 = "982";

	/**
	 * Ean 13 manufacturer coupon prefix 3.
	 */
	public static final String EAN_13_MANUFACTURER_COUPON_PREFIX_3 = "99";

	/**
	 * GS 1 databar manufacturer coupon prefix 1.
	 */
	public static final String GS1_DATABAR_MANUFACTURER_COUPON_PREFIX_1 = "8100";

	/**
	 * GS 1 databar manufacturer coupon prefix 2.
	 */
	public static final String GS1_DATABAR_MANUFACTURER_COUPON_PREFIX_2 = "8101";

	/**
	 * GS 1 databar manufacturer coupon prefix 3.
	 */
	public static final String GS1_DATABAR_MANUFACTURER_COUPON_PREFIX_3 = "8102";

	/**
	 * GS 1 databar manufacturer coupon prefix 4.
	 */
	public static final String GS1_DATABAR_MANUFACTURER_COUPON_PREFIX_4 = "8110";

	/**
	 * 4 zeros string.
	 */
	public static final String PADDING_FOUR_ZEROS = "0000";

	/**
	 * String with five zeros.
	 */
	public static final String PADDING_FIVE_ZEROS = "00000";

	/**
	 * Value '0'.
	 */
	public static final String VALUE_ZERO = "0";
}
