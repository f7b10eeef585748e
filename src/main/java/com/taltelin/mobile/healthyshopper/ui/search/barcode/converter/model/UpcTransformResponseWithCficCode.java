/*
 * Carries the two inputs of a UpcTransformResponse together with a cfic code string. The inputs
 * are copied out of the response at construction, and every value is read back through getters.
 */
package com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.model;

public class UpcTransformResponseWithCficCode {
    private RecognizedUpcInput upcInput = null;
    private RecognizedUpcInput transformedUpcInput = null;
    private String cficcode = null;

    /**
     * Calls both getters on upcTransformResponse, so a null response throws a
     * NullPointerException. The cfic value is stored as given, null included.
     */
    public UpcTransformResponseWithCficCode(UpcTransformResponse upcTransformResponse, String cfic) {
        this.upcInput = upcTransformResponse.getUpcInput();
        this.transformedUpcInput = upcTransformResponse.getTransformedUpcInput();
        this.cficcode = cfic;
    }

    public RecognizedUpcInput getUpcInput() {
        return upcInput;
    }

    public RecognizedUpcInput getTransformedUpcInput() {
        return transformedUpcInput;
    }

    public String getCficcode() {
        return cficcode;
    }

    @Override
    public String toString() {
        return "UpcTransformResponseWithCficCode{" +
                "upcInput=" + upcInput +
                ", transformedUpcInput=" + transformedUpcInput +
                ", cficcode=" + cficcode +
                '}';
    }
}
