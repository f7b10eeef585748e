package com.zalviria.sdk.log;

/**
 * The SDK's log as handed to components that only need it to exist; Logger is the one
 * implementation.
 */
public interface LogFacade {
}
