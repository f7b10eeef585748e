package com.taltelin.mobile.healthyshopper.ui.search.barcode.converter;

/**
 * The list of supported symbologies.
 * 
 */
public enum Symbology {
	/**
	 * Universal Product Code.
	 */
	UPC_A("UPC_A", (byte) 0x01, BarCodeConstants.LOYALTY_CARD_BARCODE_LENGTH, true),
	/**
	 * Universal Product Code.
	 */
	UPC_E("UPC_E", (byte) 0x02, 7, true),
	/**
	 * Electronic Article Number.
	 */
	EAN_8("EAN_8", (byte) 0x10, 0, true),
	/**
	 * Electronic Article Number.
	 */
	EAN_13("EAN_13", (byte) 0x09, BarCodeConstants.LOYALTY_CARD_BARCODE_LENGTH, true),
	/**
	 * Code 39 barcode format.
	 */
	CODE_39("CODE_39", (byte) 0x0B, 0, true),
	/**
	 * Code 128 barcode format.
	 */
	CODE_128("CODE_128", (byte) 0x0F, 16, true),
	/**
	 * Interleaved barcode format.
	 */
	INTERLEAVED("INTERLEAVED", (byte) 0x0A, 14, true),
	/**
	 * GS1-128 barcode format.
	 */
	GS1_128("GS1_128", (byte) 0x0C, 16, true),
	/**
	 * GS1 DataBar barcode format.
	 */
	GS1_DATABAR("GS1_DATABAR", (byte) 0x0E, 14, true),
	
	/**
	 * Interleaved-2-of-5 Barcodes.
	 */
	ITF("ITF", (byte) 0, 14, true),
	
	/**
	 * RSS-14 symbology.
	 */
	RSS_14("RSS_14", (byte) 0, 14, true),	
	
	/**
	 * RSS-14 symbology extension i.e. RSS Expanded.
	 */
	RSS_EXPANDED("RSS_EXPANDED", (byte) 0, 2 * BarCodeConstants.LOYALTY_CARD_BARCODE_LENGTH, false);

	/**
	 * getCode matches scanner type strings against this value exactly and case-sensitively, so
	 * each value must be unique.
	 */
	private final String code;
	private final transient byte byteValue;
	/**
	 * Checked against the raw scanner input before any transformation. A value of 0 means there is
	 * no minimum.
	 */
	private final int minLength;
	/**
	 * The transformer checks this flag on the symbology after mapping. RSS_EXPANDED is mapped to
	 * GS1_DATABAR first, so its own false value is not the one tested.
	 */
	private final boolean isNumeric;

	private Symbology(String code, byte value, int minCodeLength, boolean isNumericVal) {
		this.code = code;
		this.byteValue = value;
		this.minLength = minCodeLength;
		this.isNumeric = isNumericVal;
	}

	/**
	 * @return the minLength of the barcode input, which is the minimum length of the input barcode. 
	 */
	public int getMinLength() {
		return minLength;
	}

	/**
	 * @return the isNumeric, returns a true or false if the barcode input contains only numbers.
	 */
	public boolean isNumeric() {
		return isNumeric;
	}


	/**
	 * toString.
	 * @return code of the symbology.
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		return code;
	}

	/**
	 * Looks up the symbology with the given code.
	 * @param symbologyCode the symbology code.
	 * @return the matching symbology.
	 */
	public static Symbology getCode(final String symbologyCode) {
		// A null or blank code throws, and an unknown code also throws instead of returning null.
		if (symbologyCode == null || symbologyCode.trim().length() == 0) {
			throw new RuntimeException("Input symbology is null"); 
		} else {
			for (Symbology symbology : Symbology.values()) {
				if (symbology.toString().equals(symbologyCode)) {
					return symbology;
				}
			}
			throw new RuntimeException("Unsupported Symbology");
		}
	}
}
