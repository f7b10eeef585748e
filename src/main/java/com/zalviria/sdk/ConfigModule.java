package com.zalviria.sdk;

/**
 * Supplies the coordinators, task timers, permission helper and upload progress bindings.
 * StudyCoordinator configures it before handing it to the component builder.
 */
public final class ConfigModule {
    private String externalParam;

    public void configureDefault() {
        this.externalParam = null;
    }

    public void configureWith(String externalParam) {
        this.externalParam = externalParam;
    }
}
