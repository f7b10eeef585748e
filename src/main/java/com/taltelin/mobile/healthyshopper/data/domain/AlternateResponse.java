package com.taltelin.mobile.healthyshopper.data.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The better-for-you alternates of a product, ranked.
 */
public class AlternateResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<AlternateEntry> alternates = new ArrayList<>();

        public List<AlternateEntry> getAlternates() {
            return alternates;
        }
    }
}
