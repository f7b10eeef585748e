package com.taltelin.mobile.healthyshopper.ui.search.barcode.converter;

import com.google.zxing.BarcodeFormat;

/**
 * Takes the {@link BarcodeFormat} and converts it to a {@link Symbology}.
 * 
 */
public class ZXingSymbologyConverter {

	/**
	 * converts the barcode format into bar code symbology.
	 * @param barcodeFormat
	 *            supported barcode formats
	 * @return supported symbology, or null if the format is not supported
	 */
	public static Symbology convert(BarcodeFormat barcodeFormat) {

		// Maps ZXing formats to the app's symbologies.
		Symbology symbology = null;
		// barcodeFormat must not be null, because equals is called on it. Formats not listed here
		// return null, which callers must handle.
		if (barcodeFormat.equals(BarcodeFormat.UPC_A)) {
			symbology = Symbology.UPC_A;
		} else if (barcodeFormat.equals(BarcodeFormat.CODE_128)) {
			symbology = Symbology.CODE_128;
		} else if (barcodeFormat.equals(BarcodeFormat.CODABAR)) {
			symbology = Symbology.GS1_128;
		} else if (barcodeFormat.equals(BarcodeFormat.RSS_14)) {
			symbology = Symbology.RSS_14;
		} else if (barcodeFormat.equals(BarcodeFormat.RSS_EXPANDED)) {
			symbology = Symbology.RSS_EXPANDED;
		} else if (barcodeFormat.equals(BarcodeFormat.UPC_E)) {
			symbology = Symbology.UPC_E;
		} else if (barcodeFormat.equals(BarcodeFormat.EAN_13)) {
			symbology = Symbology.EAN_13;
		} else if (barcodeFormat.equals(BarcodeFormat.EAN_8)) {
			symbology = Symbology.EAN_8;
		} else if (barcodeFormat.equals(BarcodeFormat.CODE_39)) {
			symbology = Symbology.CODE_39;
		}
		return symbology;

	}
}
