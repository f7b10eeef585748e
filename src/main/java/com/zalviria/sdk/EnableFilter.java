/*
 * Blocking filter that passes when the injected config reports enabled; otherwise it sets reason
 * to "Profile not enabled". reason starts empty and is not cleared by a later pass.
 */
package com.zalviria.sdk;

public final class EnableFilter implements StudyFilter
{
    StudyConfig config;
    private String reason;
    
    public EnableFilter() {
        this.reason = "";
    }
    
    @Override
    public final boolean isAllowed() {
        if (!this.config.isEnabled()) {
            this.reason = "Profile not enabled";
        }
        return this.config.isEnabled();
    }
    
    @Override
    public final String getReason() {
        return this.reason;
    }
    
    @Override
    public final boolean isBlocking() {
        return true;
    }
    
    @Override
    public final String getName() {
        return "EnableFilter";
    }
}
