/*
 * Pairs an InterceptRule with a string value, both set in the constructor and read through
 * getters.
 */
package com.zalviria.sdk;

public final class InterceptMatch {
    private InterceptRule rule;
    private String value;

    public InterceptMatch(InterceptRule rule, String value) {
        this.rule = rule;
        this.value = value;
    }

    public final InterceptRule getRule() {
        return this.rule;
    }

    public final String getValue() {
        return this.value;
    }
}
