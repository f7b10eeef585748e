package com.zalviria.sdk.task;

/**
 * Closes the task bar that is showing; TaskBarActivity sets itself here through TaskConfig.dialog.
 */
public interface DismissListener {
    void dismiss();
}
