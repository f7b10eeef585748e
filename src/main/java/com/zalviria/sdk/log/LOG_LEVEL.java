package com.zalviria.sdk.log;

/**
 * Defines log levels
 */
public enum LOG_LEVEL {
    /**
     * Nothing is logged
     */
    SILENT(1000),

    /**
     * Errors are logged
     */
    ERROR(50),

    /**
     * Warnings are logged
     */
    WARNING(40),

    /**
     * Info are logged
     */
    INFO(30),

    /**
     * Verbose info are logged
     */
    VERBOSE(20),

    /**
     * Everything is logged, including logs for development purposes
     */
    DEVELOPER(1);

    /**
     * Lower values are more verbose. A message passes when the configured value is at or below its
     * own level, and SILENT's 1000 exceeds every level.
     */
    private int numVal;

    LOG_LEVEL(int numVal) {
        this.numVal = numVal;
    }

    public final int getNumVal() {
        return numVal;
    }
}
