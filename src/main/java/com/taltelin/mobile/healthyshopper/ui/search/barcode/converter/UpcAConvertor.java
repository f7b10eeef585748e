package com.taltelin.mobile.healthyshopper.ui.search.barcode.converter;

import org.apache.commons.lang3.StringUtils;

/**
 *  Convert UPC E or EAN-13/128 or GS1 DATABAR to UPC A.
 *  padded with leading zeros up to 13
 * 
 */
public class UpcAConvertor {
	/**
	 * responsible for converting into UPC A.
	 * based on symbology.
	 * @param symbology
	 *            the symbology will not only be UPC E but can be EAN-13 / 128
	 *            Or GS1 DATABAR (prefixed with (01))
	 * @param stringCode
	 *            is numeric
	 * @return UPC A left-padded with zeros to 13 digits, or null if it
	 *         cannot be converted
	 */
	public String convertToUpcA(final Symbology symbology, final String stringCode) {
		// Returns null for empty or non-numeric input and for symbologies not listed below. Any
		// other result is left-padded to 13 digits: "01234567890" becomes "0001234567890".
		String convertedUpcA = null;

		if (StringUtils.isNotEmpty(stringCode) && StringUtils.isNumeric(stringCode)) {
			if ((Symbology.UPC_A == symbology) || 
					(Symbology.INTERLEAVED == symbology) ||
					(Symbology.EAN_13 == symbology) ||
					(Symbology.GS1_128 == symbology)) {
				convertedUpcA = stringCode;
			} else if (Symbology.UPC_E == symbology) {
				convertedUpcA = convertUpcEToUpcA(stringCode);
			} else if (Symbology.CODE_128 == symbology) {
				convertedUpcA = convertEan128ToUpcA(stringCode);
			} else if (Symbology.GS1_DATABAR == symbology) {
				convertedUpcA = convertGs1DatabarToUpcA(stringCode);
			} 
		}
		if (convertedUpcA != null) {
			convertedUpcA = StringUtils.leftPad(convertedUpcA, 13, "0");
		}
		return convertedUpcA;
	}

	/**
	 * convert the gs1 databar code into UPC A.
	 * @param stringCode
	 *            (01) left two strip and remove (01) pass to remove check digit.
	 * @return the gs1 databar code as UPC A
	 */
	public String convertGs1DatabarToUpcA(final String stringCode) {

		StringBuilder sb = new StringBuilder();

		if (stringCode != null) {
			// Needs "01" plus at least 14 more characters, and keeps characters 2 to 15:
			// "0100012345678905" becomes "00012345678905". Shorter or unprefixed codes pass
			// through whole.
			if (stringCode.startsWith(BarCodeConstants.GS1_DATABAR_PREFIX) && (stringCode.length() >= 16)) {
				sb.append(stringCode.substring(2, 16));
			} else {
				sb.append(stringCode);
			}
		}

		return sb.toString();
	}

	/**
	 *  Converts a UPC-E code to UPC-A.
	 * @param stringCode is numeric
	 * @return upcA UPC-A human-readable barcode.
	 */
	public String convertUpcEToUpcA(final String stringCode) {
		StringBuilder upcA = new StringBuilder();
		String withoutCheckDigit;
		// Only 6 or 7 digits are converted. Any other length returns an empty string.
		if ((stringCode != null) && ((stringCode.length() == 6) || (stringCode
				.length() == 7))) {
			
			// drop the leading digit and work with just 6 digits for now.
			withoutCheckDigit = stringCode;
			if (stringCode.length() == 7) {
				withoutCheckDigit = stringCode.substring(1);
			}

			// The sixth digit selects the expansion rule. The digit sets of the three helpers do
			// not overlap, so at most one of them appends. Digits 5 to 9 fall through to the
			// default below.
			String upcELastDigit = withoutCheckDigit.substring(5);
			
			processUpcETypeOne(upcA, withoutCheckDigit, upcELastDigit);
			processUpcETypeTwo(upcA, withoutCheckDigit, upcELastDigit);
			processUpcETypeThree(upcA, withoutCheckDigit, upcELastDigit);
			
			// if upca length is zero we could not convert the upce code to UPCA. so, we just 
			// return with tag zeros
			if (upcA.length() == 0) {
				// "123455" becomes "12345" + "0000" + "5", giving "1234500005".
				upcA.append(withoutCheckDigit.substring(0, 5));
				upcA.append(BarCodeConstants.PADDING_FOUR_ZEROS);
				upcA.append(upcELastDigit);
			}
		}
		
		return upcA.toString();
	}
	
	/**
	 * Convert EAN-128 to UPC-A.
	 * @param stringCode Barcode string
	 * @return UPC-A barcode
	 */
	private String convertEan128ToUpcA(final String stringCode) {
		StringBuilder upcA = new StringBuilder();
		// Needs at least 16 characters and keeps characters 2 to 14, which is 13 characters.
		// Shorter input yields "0".
		if (stringCode != null && stringCode.length() >= 16) {
			upcA.append(stringCode.substring(2, 15));
		} else {
			upcA.append(BarCodeConstants.VALUE_ZERO);
		}
		return upcA.toString();
	}

	/**
	 * 	Helper method to handle UPC E Type one conversion.
	 * @param upcA block of UPC-A
	 * @param withoutCheckDigit converted UPC-E barcode.
	 * @param upcELastDigit UPC-E converted barcode's last digit. 
	 */
	private void processUpcETypeOne(
			final StringBuilder upcA, final String withoutCheckDigit,
			final String upcELastDigit) {
		if (BarCodeConstants.VALUE_ZERO.equals(upcELastDigit) || "1".equals(upcELastDigit)
				|| "2".equals(upcELastDigit)) {
			// "123450" becomes "12" + "0" + "0000" + "345", giving "1200000345".
			upcA.append(withoutCheckDigit.substring(0, 2));
			upcA.append(upcELastDigit);
			upcA.append(BarCodeConstants.PADDING_FOUR_ZEROS);
			upcA.append(withoutCheckDigit.substring(2, 5));
		}
	}

	/**
	 * Helper method to handle UPC E Type two conversion.
	 * @param upcA block of UPC-A
	 * @param withoutCheckDigit converted UPC-E barcode.
	 * @param upcELastDigit UPC-E converted barcode's last digit.
	 */
	private void processUpcETypeTwo(
			final StringBuilder upcA, final String withoutCheckDigit,
			final String upcELastDigit) {
		if ("3".equals(upcELastDigit)) {
			// "123453" becomes "123" + "00000" + "45", giving "1230000045".
			upcA.append(withoutCheckDigit.substring(0, 3));
			upcA.append(BarCodeConstants.PADDING_FIVE_ZEROS);
			upcA.append(withoutCheckDigit.substring(3, 5));
		}
	}

	/**
	 * Helper method to handle UPC E Type three conversion.
	 * @param upcA block of UPC-A
	 * @param withoutCheckDigit converted UPC-E barcode.
	 * @param upcELastDigit UPC-E converted barcode's last digit.
	 */
	private void processUpcETypeThree(
			final StringBuilder upcA, final String withoutCheckDigit,
			final String upcELastDigit) {
		if ("4".equals(upcELastDigit)) {
			// "123454" becomes "1234" + "00000" + "5", giving "1234000005".
			upcA.append(withoutCheckDigit.substring(0, 4));
			upcA.append(BarCodeConstants.PADDING_FIVE_ZEROS);
			upcA.append(withoutCheckDigit.substring(4, 5));
		}
	}
	
	/**
	 * generate UPC-A Check Digit Value.
	 * @param upcA UPC A numbers.
	 * @return the check digit for upca.
	 */
	public String generateUpcACheckDigit(final String upcA) {
		// Skips the first two characters and weights even-index digits by 3. For "0003600029145"
		// the digits used are "03600029145". Even positions sum to 14, times 3 gives 42; odd
		// positions sum to 16; 58 mod 10 is 8, so the check digit is 2. Input must be all digits
		// and at least 2 characters, otherwise parsing or substring throws.
		String upca = upcA.substring(2);
		int index = 0;
		int oddTotal = 0;
		int evenTotal = 0;

		for (index = 0; index < upca.length(); 
			index++) {
			int thisDigit = Integer.parseInt(upca.substring(index, index + 1)); 

			if (index % 2 == 0) {
				evenTotal += thisDigit;
			} else {
				oddTotal += thisDigit;
			}
		}

		int checkDigit = (evenTotal * 3 + oddTotal) % 10;
		if (checkDigit > 0) {
			checkDigit = 10 - checkDigit;
		}
		return String.valueOf(checkDigit);
	}
}
