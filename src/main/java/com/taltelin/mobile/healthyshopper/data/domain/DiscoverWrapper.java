/*
 * Outer holder whose only content is a DiscoverData, null until set.
 */
package com.taltelin.mobile.healthyshopper.data.domain;

public class DiscoverWrapper {
    private DiscoverData data;

    public DiscoverData getData() {
        return data;
    }

    public void setData(DiscoverData data) {
        this.data = data;
    }
}
