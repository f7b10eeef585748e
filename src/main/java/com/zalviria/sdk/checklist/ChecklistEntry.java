package com.zalviria.sdk.checklist;

/**
 * A checklist step told by its content (the tutorial video) that the content has been watched.
 */
public interface ChecklistEntry {
    void onReady();
}
