package com.taltelin.mobile.healthyshopper.ui.search.barcode.converter;

import com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.model.RecognizedUpcInput;

import org.apache.commons.lang3.StringUtils;

/**
 * Identifies the barcode type.
 * 
 */
public class BarcodeTypeIdentifier {
	/**
	 * Stays INVALID until a check matches. Each is*() method writes its type here as a side
	 * effect, so calling one directly changes what identify() later returns.
	 */
	private BarcodeType barcodeType = BarcodeType.INVALID;
	private RecognizedUpcInput input;

	/**
	 * Identifies the barcode type.
	 * @param recognizedUpcInput transformed input.
	 */
	public BarcodeTypeIdentifier(RecognizedUpcInput recognizedUpcInput) {
		this.input = recognizedUpcInput;
	}

	/**
	 * Identifies the type of the barcode.
	 * @return Type of the barcode.
	 */
	public BarcodeType identify() {
		// Order matters: && stops at the first check that returns true, so an earlier match wins.
		// For example, a 12-digit UPC-A starting with 4 becomes LOYALTY_CARD and never reaches the
		// coupon test. If every check fails the result is ITEM, so this method never returns
		// INVALID.
		if (!isLoyaltyCard() && 
			!isCheckout() && 
			!isProduceScale() && 
			!isGiftCard() && 
			!isManufacturerCoupon()) {
			barcodeType = BarcodeType.ITEM;
		}
		return barcodeType;
	}
	
	/**
	 * Manufacturer coupon if
	 * GS1 DataBar and prefix = 8100, 8101, 8102 or 8110
	 * OR UPC-A, more than 9 digits and prefix = 5 or 100000
	 * OR EAN-8/EAN-13, more than 7 digits and prefix = 981, 982 or 99.
	 * @return true if input barcode is of type manufacturer coupon, false otherwise.
	 */
	public final boolean isManufacturerCoupon() {
		boolean isManufacturerCoupon = true;
		// The DataBar branch only needs a non-empty barcode. The other two branches need
		// isNumeric, which is false for null or empty input, so startsWith is never reached on
		// null.
		if (StringUtils.isNotEmpty(input.getBarcode()) &&
			Symbology.GS1_DATABAR == input.getSymbology() &&
				(input.getBarcode().startsWith(BarCodeConstants.GS1_DATABAR_MANUFACTURER_COUPON_PREFIX_1) ||
				 input.getBarcode().startsWith(BarCodeConstants.GS1_DATABAR_MANUFACTURER_COUPON_PREFIX_2) ||
				 input.getBarcode().startsWith(BarCodeConstants.GS1_DATABAR_MANUFACTURER_COUPON_PREFIX_3) ||
				 input.getBarcode().startsWith(BarCodeConstants.GS1_DATABAR_MANUFACTURER_COUPON_PREFIX_4))) {
			barcodeType = BarcodeType.MANUFACTURER_COUPON;
		} else if (StringUtils.isNumeric(input.getBarcode()) &&
			Symbology.UPC_A == input.getSymbology() && 
				(StringUtils.length(input.getBarcode()) > 9) &&
				 (input.getBarcode().startsWith(BarCodeConstants.UPC_A_MANUFACTURER_COUPON_PREFIX_1) ||
				  input.getBarcode().startsWith(BarCodeConstants.UPC_A_MANUFACTURER_COUPON_PREFIX_2))) {
			barcodeType = BarcodeType.MANUFACTURER_COUPON;
		} else if (StringUtils.isNumeric(input.getBarcode()) &&
			 (Symbology.EAN_8 == input.getSymbology() || Symbology.EAN_13 == input.getSymbology()) &&
				   (StringUtils.length(input.getBarcode()) > 7) && 
					(input.getBarcode().startsWith(BarCodeConstants.EAN_13_MANUFACTURER_COUPON_PREFIX_1) ||
					 input.getBarcode().startsWith(BarCodeConstants.EAN_13_MANUFACTURER_COUPON_PREFIX_2) ||
					 input.getBarcode().startsWith(BarCodeConstants.EAN_13_MANUFACTURER_COUPON_PREFIX_3))) {
			barcodeType = BarcodeType.MANUFACTURER_COUPON;
		} else {
			isManufacturerCoupon = false;
		}
		return isManufacturerCoupon;
	}

	/**
	 * UPC-A, numeric and prefix = 0412605 -> STORE GIFT CARD
	 * UPC-A, numeric and prefix = 076750 -> BLACKHAWK GIFT CARD
	 * GS1-128 and >= 30 chars -> GS1 gift card barcodes.
	 * @return true if barcode type if of Gift card, false otherwise.
	 */
	public final boolean isGiftCard() {
		boolean isGiftCard = true;
		// UPC-A gift cards have no length rule, only a prefix. A GS1-128 code of 30 or more
		// characters is a gift card whatever its content.
		if (Symbology.UPC_A == input.getSymbology() &&
			StringUtils.isNumeric(input.getBarcode()) &&
				(input.getBarcode().startsWith(BarCodeConstants.TALTELIN_GIFT_CARD_PREFIX) ||
				 input.getBarcode().startsWith(BarCodeConstants.BLACKHAWK_GIFT_CARD_PREFIX))) {
			barcodeType = BarcodeType.GIFT_CARD;
		} else if (Symbology.GS1_128 == input.getSymbology() && StringUtils.isNotEmpty(input.getBarcode())
				&& (input.getBarcode().length()) >= BarCodeConstants.CODE_128_GIFT_CARD_MINUMUM_LENGTH) {
			barcodeType = BarcodeType.GIFT_CARD;
		} else {
			isGiftCard = false;
		}
		return isGiftCard;
	}

	/**
	 * Symbology = CODE 128 OR symbology = GS1-128
	 * AND
	 * Prefix =9
	 * AND
	 * length = 5 -> CHECK OUT LANE.
	 * @return true is barcode is of type checkout lane, false otherwise.
	 */
	public final boolean isCheckout() {
		boolean isCheckOut = true;
		// Exactly five digits starting with 9, for example "91234". The numeric test runs first,
		// so a null barcode fails before startsWith.
		if ((Symbology.GS1_128 == input.getSymbology() || 
			 Symbology.CODE_128 == input.getSymbology())
				&& StringUtils.isNumeric(input.getBarcode())
				&& input.getBarcode().startsWith(BarCodeConstants.CHECKOUT_PREFIX) &&
				input.getBarcode().length() == BarCodeConstants.CHECKOUT_BARCODE_LENGTH) {
			barcodeType = BarcodeType.CHECKOUT_LANE;
		} else
			isCheckOut = false;
		return isCheckOut;
	}

	/**
	 * Symbology = UPC-A AND  
	 * prefix =4 AND  
	 * Length = 12 -> LOYALTY CARD.
	 * @return true if barcode is of type loyalty card, false otherwise.
	 */
	public final boolean isLoyaltyCard() {
		boolean isLoyaltyCard = true;
		// Exactly 12 digits starting with 4. This is the same length as UPC_A's minimum length.
		if (Symbology.UPC_A == input.getSymbology() && StringUtils.isNumeric(input.getBarcode())
				&& input.getBarcode().startsWith(BarCodeConstants.LOYALTY_CARD_PREFIX)
				&& input.getBarcode().length() == BarCodeConstants.LOYALTY_CARD_BARCODE_LENGTH) {
			barcodeType = BarcodeType.LOYALTY_CARD;
		} else {
			isLoyaltyCard = false;
		}
		return isLoyaltyCard;
	}

	/**
	 * Symbology = CODE 128 OR symbology = GS1-128
	 * AND
	 * Prefix =8
	 * AND
	 * length = 4 -> Advantage Scale.
	 * 
	 * Symbology = CODE 128 OR symbology = GS1-128
	 * AND 
	 * Prefix =P - Produce Scale Barcode.
	 * @return true if barcode is of either advantage scale type or produce scale type, false otherwise.
	 */
	public final boolean isProduceScale() {
		boolean isProduceScale = true;
		// Advantage scale is tested before produce scale. "8123" (four digits, leading 8) is
		// ADVANTAGE_SCALE. "P1234" (P plus 3 to 7 characters of any kind) is PRODUCE_SCALE.
		if (Symbology.GS1_128 == input.getSymbology() || 
			Symbology.CODE_128 == input.getSymbology()) {
			if (StringUtils.isNumeric(input.getBarcode())
					&& input.getBarcode().startsWith(BarCodeConstants.ADVANTAGE_SCALE_PREFIX) &&
					input.getBarcode().length() == BarCodeConstants.ADVANTAGE_SCALE_BARCODE_LENGTH) {
				barcodeType = BarcodeType.ADVANTAGE_SCALE;
			} else if (StringUtils.isNotEmpty(input.getBarcode())
					&& input.getBarcode().matches(BarCodeConstants.PRODUCE_SCALE_REGEX)) {
				barcodeType = BarcodeType.PRODUCE_SCALE;
			} else
				isProduceScale = false;
		} else
			isProduceScale = false;
		return isProduceScale;
	}

}
