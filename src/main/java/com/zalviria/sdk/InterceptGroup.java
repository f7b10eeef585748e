/*
 * Holds a list of intercept rules; the id passed to the constructor is not kept.
 */
package com.zalviria.sdk;

import java.util.ArrayList;

public final class InterceptGroup {
    private ArrayList<InterceptRule> rules;

    public InterceptGroup(String id, ArrayList<InterceptRule> rules) {
        this.rules = rules;
    }

    public final ArrayList<InterceptRule> getRules() {
        return this.rules;
    }
}
