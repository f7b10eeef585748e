/*
 * Receives the single outcome of a study load: either the ready config with the restart flag, or a
 * failure text.
 */
package com.zalviria.sdk;

public interface StudyCallback
{
    void onStudyReady(final StudyConfig config, final boolean restart);
    
    void onStudyFailed(final String reason);
}
