/*
 * Base class for study steps that subclasses start and finish; setListener stores a Scheduler in a
 * protected field for subclasses to use.
 */
package com.zalviria.sdk;

public abstract class StudyTask
{
    protected Scheduler listener;
    
    public abstract void start();
    
    public final void setListener(final Scheduler listener) {
        this.listener = listener;
    }
    
    public abstract void finish();
}
