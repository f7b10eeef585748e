package com.taltelin.mobile.healthyshopper.ui.search.barcode.converter;

import com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.model.BarCodeItem;
import com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.model.UpcTransformResponse;
import com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.model.UpcTransformResponseWithCficCode;

/**
 * Broken down single point conversion for barcode -> cfic.
 * 
 */
public class ConvertAndFilterToCficCode {
	/**
	 * Converts a barcode into a CFIC code.
	 * @param barCodeItem
	 *            container for barcode data from the barcode scanner.
	 * @return barcode information and cfic.
	 */
	public static UpcTransformResponseWithCficCode convertToCficCode(BarCodeItem barCodeItem) {

		// Each step reads the transformed input, so the transform must run first. checkBarcodeType
		// throws for anything but an item, so the later steps only ever see item barcodes.
		UpcTransformResponse upcTransformResponse = transformBarCodeAndSymbology(barCodeItem);

		checkBarcodeType(upcTransformResponse);

		String upcA = dropCheckDigit(upcTransformResponse);

		String cfic = convertToCfic(upcTransformResponse, upcA);

		UpcTransformResponseWithCficCode responseTransformResponse = new UpcTransformResponseWithCficCode(
				upcTransformResponse,
				cfic);

		return responseTransformResponse;
	}

	/**
	 * chooses the valid symbology and transform the input barcode to fit the chosen symbology given how the barcode scanner
	 * represents barcodes compared to the known upc barcode standards.
	 * @param barCodeItem
	 *            container for barcode data from the barcode scanner.
	 * @return transformed upc input.
	 */
	public static UpcTransformResponse transformBarCodeAndSymbology(final BarCodeItem barCodeItem) {
		InputBarcodeSymbologyTransformer startupFilter = 
				new InputBarcodeSymbologyTransformer(barCodeItem);

		return startupFilter.transformBarCodeAndSymbology();
	}

	/**
	 * checks the type of the barcode.
	 * @param upcTransformResponse
	 *            container for barcode data from the barcode scanner.
	 */
	public static void checkBarcodeType(final UpcTransformResponse upcTransformResponse) {
		BarcodeType barcodeType = 
				(new BarcodeTypeIdentifier(upcTransformResponse.getTransformedUpcInput())).identify();

		// Any other type, including loyalty cards and coupons, aborts with a RuntimeException
		// instead of returning a value.
		if (BarcodeType.ITEM != barcodeType) {
			throw new RuntimeException("Only Product Item barcodes are supported.");
		}
	}

	/**
	 * transformed barcode to be only UPC A.
	 * and have no check digit.
	 * @param upcTransformResponse
	 *            container for barcode data from the barcode scanner.
	 * @return barcode that is UPC A and is missing the check digit up to 13 digits.
	 */
	private static String dropCheckDigit(final UpcTransformResponse upcTransformResponse) {
		Symbology currentSymbology = upcTransformResponse.getTransformedUpcInput().getSymbology();
		String newBarcode = upcTransformResponse.getTransformedUpcInput().getBarcode();
		// UPC-A and UPC-E codes shorter than 14 characters lose their last character, the check
		// digit: "012345678905" becomes "01234567890". EAN-13 also loses its last character. Other
		// symbologies pass through unchanged.
		if (((Symbology.UPC_A == currentSymbology) || (Symbology.UPC_E == currentSymbology))
				&& newBarcode.length() < 14) {
			newBarcode = newBarcode.substring(0, newBarcode.length() - 1);
		} else if (Symbology.UPC_A == currentSymbology && newBarcode.length() < 15) {
			newBarcode = newBarcode.substring(0, newBarcode.length() - 3);
		} else if (Symbology.UPC_A == currentSymbology && newBarcode.length() < 15) {
			newBarcode = newBarcode.substring(0, newBarcode.length() - 6);
		} else if (Symbology.EAN_13 == currentSymbology) {
			newBarcode = newBarcode.substring(0, newBarcode.length() - 1);
		}
		UpcAConvertor upcAConvertor = new UpcAConvertor();
		// Symbologies that UpcAConvertor does not handle, such as EAN_8 or CODE_39, come back as
		// null.
		return upcAConvertor.convertToUpcA(currentSymbology, newBarcode);
	}

	/**
	 * Convert cfic without check digit.
	 * @param upcA upca to be used to generate cfic code.
	 * @param upcTransformResponse
	 *            container for barcode data from the barcode scanner.
	 * @return cfic code.
	 */
	private static String convertToCfic(
			final UpcTransformResponse upcTransformResponse,final String upcA) {
		String originalInput = upcTransformResponse.getTransformedUpcInput().getBarcode();
		Symbology originalInputSymbollogy = 
				upcTransformResponse.getTransformedUpcInput().getSymbology();
		String cfic = upcA;
		RandomWeightAndMarkdownChecker randomWeightChecker = new RandomWeightAndMarkdownChecker();

		// The random weight test uses the converted value. The markdown and 128 branches read the
		// transformed barcode instead.
		if (randomWeightChecker.isRandomWeight(upcA, 
				upcTransformResponse.getTransformedUpcInput().getSymbology())) {
			cfic = randomWeightChecker.getRandomWeightBaseUpc(upcA);
		} else if (randomWeightChecker.isNormalMarkdown(upcTransformResponse)) {
			// The transformer requires at least 16 characters for CODE_128 and GS1_128, which
			// keeps substring(2, 16) in range. It takes 14 characters, and the cap below trims
			// them to 13.
			cfic = originalInput.substring(2, 16);
		} else if ((Symbology.GS1_128 == originalInputSymbollogy || 
					Symbology.CODE_128 == originalInputSymbollogy) && originalInput.length() >= 16) {
			// Skips the first three characters and keeps characters 3 to 15, which is 13
			// characters.
			cfic = originalInput.substring(3, 16);
		}

		// we can only return cfic codes up to 13 digits.
		if (cfic.length() > 13) {
			cfic = cfic.substring(0, 13);
		}

		return cfic;
	}
}
