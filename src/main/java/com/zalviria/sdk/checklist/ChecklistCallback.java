package com.zalviria.sdk.checklist;

/**
 * Told by CheckListManager how the pre-study checklist ended.
 */
public interface ChecklistCallback {
    void onComplete();

    void onCancel();
}
