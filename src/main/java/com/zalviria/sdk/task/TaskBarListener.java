package com.zalviria.sdk.task;

import com.zalviria.sdk.FaceTimeView;

/**
 * Used by TaskBarActivity to report the user's actions on the task bar.
 */
public interface TaskBarListener {

    /**
     * Called when the abandon button is pressed
     */
    void onAbandonTapped();

    /**
     * Called when the success button is pressed
     */
    void onSuccessTapped();

    /**
     * Called when the taskBar is tapped
     */
    void onTaskBarTapped();

    /**
     * TaskBarActivity never calls this method or setCallback.
     */
    void onRestart();

    /**
     * Called when the study is quit from the task bar
     */
    void onFinish();

    /**
     * Called when the help link is tapped
     */
    void onHelpTapped();

    void setCallback(FaceTimeView callback);
}
