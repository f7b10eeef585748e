/*
 * Holds an integer id and a MatchType condition, exposed through final getters;
 * ValidationInterceptRule builds through this constructor.
 */
package com.zalviria.sdk;

public class InterceptRule {
    private Rule.MatchType condition;
    private int id;

    // The url is accepted but not stored.
    public InterceptRule(int id, Rule.MatchType condition, String url) {
        this.condition = condition;
        this.id = id;
    }

    public final Rule.MatchType getCondition() {
        return this.condition;
    }

    public final int getId() {
        return this.id;
    }
}
