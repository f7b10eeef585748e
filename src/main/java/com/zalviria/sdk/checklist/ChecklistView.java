/*
 * Declares what a checklist presenter needs from its view: per-step visibility and read-only
 * state, a completed flag, a readiness check and an Android Context.
 */
package com.zalviria.sdk.checklist;

import android.content.Context;

public interface ChecklistView {

    void setStepState(boolean visible, boolean readonly);

    void setCompleted(boolean isCompleted);

    boolean isReady();

    Context getContext();
}
