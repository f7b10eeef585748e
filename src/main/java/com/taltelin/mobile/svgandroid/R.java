package com.taltelin.mobile.svgandroid;

public final class R {
    private R() {
    }
}
