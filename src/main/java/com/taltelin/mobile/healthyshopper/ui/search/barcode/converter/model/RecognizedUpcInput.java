/*
 * Pairs a Symbology with a barcode string. Both are set only through the constructor, since there
 * are no setters, and toString prints both.
 */
package com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.model;

import com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.Symbology;

public class RecognizedUpcInput {
    private Symbology symbology;
    private String barcode;

    /**
     * Neither argument is checked, so either field may hold null.
     */
    public RecognizedUpcInput( final Symbology symbology, final String barcode) {
        this.symbology = symbology;
        this.barcode = barcode;
    }

    public Symbology getSymbology() {
        return symbology;
    }

    public String getBarcode() {
        return barcode;
    }

    @Override
    public String toString() {
        return "RecognizedUpcInput{" +
                "symbology=" + symbology +
                ", barcode='" + barcode + '\'' +
                '}';
    }
}
