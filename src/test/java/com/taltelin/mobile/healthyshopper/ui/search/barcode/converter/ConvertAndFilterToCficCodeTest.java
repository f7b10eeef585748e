package com.taltelin.mobile.healthyshopper.ui.search.barcode.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.model.BarCodeItem;

import org.junit.Test;

/** The scanner's path from a decoded barcode to the CFIC code it searches by, as BarcodeActivity.handleResult takes it. */
public class ConvertAndFilterToCficCodeTest {

    private static String cfic(String text, BarcodeFormat format) {
        Symbology symbology = ZXingSymbologyConverter.convert(format);
        return ConvertAndFilterToCficCode.convertToCficCode(new BarCodeItem(text, symbology.name())).getCficcode();
    }

    @Test
    public void upcEIsExpandedToUpcAWithoutItsCheckDigit() {
        assertEquals("0004210000526", cfic("04252614", BarcodeFormat.UPC_E));
    }

    @Test
    public void ean13DropsItsCheckDigitAndIsPadded() {
        assertEquals("0400638133393", cfic("4006381333931", BarcodeFormat.EAN_13));
    }

    @Test
    public void randomWeightKeepsItsBaseAndZeroesThePrice() {
        assertEquals("0021234560000", cfic("212345678901", BarcodeFormat.UPC_A));
    }

    @Test
    public void dataBarExpandedLosesItsBracketsAndApplicationIdentifier() {
        assertEquals("0001111050123", cfic("(01)00011110501236(3103)000500", BarcodeFormat.RSS_EXPANDED));
    }

    @Test
    public void couponIsRejected() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> cfic("512345678900", BarcodeFormat.UPC_A));
        assertEquals("Only Product Item barcodes are supported.", e.getMessage());
    }
}
