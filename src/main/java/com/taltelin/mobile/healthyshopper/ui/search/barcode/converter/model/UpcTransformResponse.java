/*
 * Pairs a recognized barcode input with the input produced by transforming it. Both are fixed at
 * construction and exposed through getters.
 */
package com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.model;

public class UpcTransformResponse {
        /**
         * These null initializers are always overwritten by the only constructor, so a field is
         * null only when null is passed in.
         */
        private RecognizedUpcInput upcInput = null;
        private RecognizedUpcInput transformedUpcInput = null;

    public UpcTransformResponse(RecognizedUpcInput upcInput, RecognizedUpcInput transformedUpcInput) {
        this.upcInput = upcInput;
        this.transformedUpcInput = transformedUpcInput;
    }

    public RecognizedUpcInput getUpcInput() {
        return upcInput;
    }

    public RecognizedUpcInput getTransformedUpcInput() {
        return transformedUpcInput;
    }

    @Override
    public String toString() {
        return "UpcTransformResponse{" +
                "upcInput=" + upcInput +
                ", transformedUpcInput=" + transformedUpcInput +
                '}';
    }
}
