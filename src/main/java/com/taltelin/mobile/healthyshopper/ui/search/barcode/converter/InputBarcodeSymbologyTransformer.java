/*
 * Checks a scanned barcode item and rewrites its symbology and characters into the forms the rest
 * of the converter handles. The one public method looks up the symbology from the item's type
 * string and rejects empty or too-short input. It then maps scanner-specific kinds onto common
 * ones: RSS Expanded loses its parentheses and becomes GS1 DataBar, RSS-14 gains the "01" prefix,
 * and a 14-digit ITF ends up as UPC-A. It returns the untouched input and the rewritten input
 * together in one response.
 */
package com.taltelin.mobile.healthyshopper.ui.search.barcode.converter;

import com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.model.BarCodeItem;
import com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.model.RecognizedUpcInput;
import com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.model.UpcTransformResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * Chooses the symbology and transformed the input barcode based on the given symbology.
 * 
 */
public class InputBarcodeSymbologyTransformer {
	private BarCodeItem item = null;

	/**
	 * Creates a transformer for the given barcode item.
	 * @param barCodeItem barcode
	 */
	public InputBarcodeSymbologyTransformer(final BarCodeItem barCodeItem) {
		this.item = barCodeItem;
	}

	/**
	 * transformed the input barcode to match a given symbology.
	 * @return transformed upc data
	 */
	public UpcTransformResponse transformBarCodeAndSymbology() {
		Symbology filteredSymbology = Symbology.getCode(item.getType());
		
		String transformedInputBarcode = item.getCode();
		
		// start with filteredSymbology/transformedInputBarcode and input barcode is the same.
		RecognizedUpcInput originalRecognizedUpcInput = new RecognizedUpcInput(
					filteredSymbology, transformedInputBarcode);
		// Kept so that the non-numeric error names the scanned symbology rather than the rewritten
		// one.
		Symbology originalSymbology = filteredSymbology;
		
		if (filteredSymbology == null) {
			throw new RuntimeException("Symbology cannot be null");
		} else if (StringUtils.isEmpty(transformedInputBarcode)) {
			throw new RuntimeException("Input Barcode cannot be null");
		} else if (transformedInputBarcode.length() < filteredSymbology.getMinLength()) {
			// The minimum length is taken from the scanned symbology before any rewriting; for
			// example, RSS_EXPANDED needs 24 characters (2 × 12).
			throw new RuntimeException("Min Length expected for " + filteredSymbology
					+ " is " + filteredSymbology.getMinLength());
		} else {
			if (Symbology.RSS_EXPANDED == filteredSymbology) {
				filteredSymbology = Symbology.GS1_DATABAR;
				transformedInputBarcode = transformedInputBarcode.replace("(", "");
				transformedInputBarcode = transformedInputBarcode.replace(")", "");
			}
			// Each check sees the symbology set by the step before it, so ITF becomes INTERLEAVED
			// here and is then handled by the INTERLEAVED branch below.
			if (Symbology.ITF == filteredSymbology) {
				filteredSymbology = Symbology.INTERLEAVED;
				if (transformedInputBarcode.length() != 14) {
					throw new RuntimeException(
							"ITF Barcodes should follow ITF-14 standards with 14 digits");
				}
			}
			if (Symbology.RSS_14 == filteredSymbology) {
				filteredSymbology = Symbology.GS1_DATABAR;
				transformedInputBarcode = BarCodeConstants.GS1_DATABAR_PREFIX
						+ transformedInputBarcode;
			}

			if (Symbology.INTERLEAVED == filteredSymbology) {
				filteredSymbology = Symbology.UPC_A;
				// Drops leading digits until 12 remain; for example, "00012345678905" becomes
				// "012345678905".
				while (transformedInputBarcode.length() > 12) {
					transformedInputBarcode = transformedInputBarcode.substring(1);
				}
			} else if (Symbology.UPC_A == filteredSymbology) {
				if (transformedInputBarcode.length() > 12) {
					transformedInputBarcode = transformedInputBarcode.substring(0, 12);
				}
			}
			if (Symbology.UPC_E == filteredSymbology && transformedInputBarcode.length() > 8) {
				// A UPC-E input of length 9 or 12 keeps its first 7 characters, and any other
				// length over 8 keeps its first 8.
				int length =
						(transformedInputBarcode.length() == 9 || transformedInputBarcode
								.length() == 12) ? 7 : 8;

				transformedInputBarcode = transformedInputBarcode.substring(0, length);
			}
			// Uses the rewritten symbology's flag, so RSS Expanded input is checked as GS1 DataBar
			// once its parentheses are gone.
			if (filteredSymbology.isNumeric() && !StringUtils.isNumeric(transformedInputBarcode)) {
				throw new RuntimeException(originalSymbology + " Barcode must contain only digits");
			}
			
			RecognizedUpcInput transformedRecognizedUpcInput = new RecognizedUpcInput(
					filteredSymbology,
					transformedInputBarcode);
			
			return new UpcTransformResponse(
					originalRecognizedUpcInput, transformedRecognizedUpcInput);
		}

	}
}
