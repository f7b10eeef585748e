/*
 * Declares start and stop controls plus a Study listener setter.
 */
package com.zalviria.sdk;

public interface TaskController {
    void setListener(Study listener);

    void start();

    void stop();
}
