/*
 * An InterceptRule whose constructor also takes endTask and delay but keeps neither.
 */
package com.zalviria.sdk;

public final class ValidationInterceptRule extends InterceptRule {
    public ValidationInterceptRule(int endTask, int delay, int id, Rule.MatchType condition, String url) {
        super(id, condition, url);
    }
}
