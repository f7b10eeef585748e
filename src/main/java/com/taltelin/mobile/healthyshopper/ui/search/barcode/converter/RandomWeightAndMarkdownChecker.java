package com.taltelin.mobile.healthyshopper.ui.search.barcode.converter;

import com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.model.UpcTransformResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * For checking markdown and random weight.
 * 
 */
public class RandomWeightAndMarkdownChecker {


	/**
	 * Check to see if it is a random weight item, then returns true.
	 * @param filteredUpc the upc input that is from the barcode scanner.
	 * @param symbology the symbology.
	 * @return the boolean that detects if it is a random weight.
	 */
	public boolean isRandomWeight(final String filteredUpc,final Symbology symbology) {
		// The input is the 13-digit zero-padded value. A UPC-A scan "212345678901" arrives as
		// "0021234567890" and matches the "002" prefix.
		if (((Symbology.UPC_A == symbology) || (Symbology.EAN_13 == symbology)) 
				&& StringUtils.isNumeric(filteredUpc)
				&& filteredUpc.length() < 14) {
			if (filteredUpc.startsWith(BarCodeConstants.RANDOM_WEIGHT_PREFIX_1)
					|| filteredUpc.startsWith(BarCodeConstants.RANDOM_WEIGHT_PREFIX_2)
					|| (Symbology.EAN_13 == symbology 
							&& filteredUpc.startsWith(BarCodeConstants.RANDOM_WEIGHT_EAN_13_PREFIX))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * take the random weight item and gets you the shorter upc.
	 * @param filteredUpc the upc that is from the scanner.
	 * @return the random weight base upc.
	 */
	public String getRandomWeightBaseUpc(final String filteredUpc) {
		// Keeps 8 characters, or 9 when the prefix is "002", then right-pads with zeros to 13.
		// "0021234567890" becomes "002123456" plus "0000", giving "0021234560000". The input needs
		// at least 9 characters or substring throws.
		String base = filteredUpc.substring(0, 8);
		
		if (filteredUpc.startsWith(BarCodeConstants.RANDOM_WEIGHT_PREFIX_1)) {
			base = filteredUpc.substring(0, 9);
		} 
		
		int maxLength = 13;
		base = StringUtils.rightPad(base, maxLength, BarCodeConstants.VALUE_ZERO);
		
		return base;
	}

	/**
	 * Normal Markdown detection.
	 * @param upcTransformResponse
	 *            container for barcode data from the barcode scanner.
	 * @return Detects if it is a normal Markdown, and returns true or false.
	 */
	public boolean isNormalMarkdown(final UpcTransformResponse upcTransformResponse) {
		String transformedInputBarcode = upcTransformResponse.getTransformedUpcInput().getBarcode();
		
		Symbology symbology = upcTransformResponse.getTransformedUpcInput().getSymbology();
		
		// StringUtils.startsWith returns false for a null barcode rather than throwing.
		return (Symbology.GS1_128 == symbology || 
				Symbology.CODE_128 == symbology) &&
				StringUtils.startsWith(transformedInputBarcode, 
				BarCodeConstants.MARKDOWN_PREFIX);
	}

}
