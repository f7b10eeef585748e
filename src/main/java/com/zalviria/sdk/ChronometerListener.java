package com.zalviria.sdk;

/**
 * <b>Listener to track time elapsed events in a task</b>
 *
 */
public  interface ChronometerListener {

    /**
     * Called if the time limit has been reached.
     */
    public void onTimeLimitReached();


}
