package com.taltelin.mobile.analytics;

import com.taltelin.mobile.AnalyticsBus;

import java.util.Map;

/**
 * Base class for all Taltelin app analytics events
 */
public abstract class AnalyticsEvent {

    /**
     * Post this event instance to the Otto event bus
     * @see AnalyticsBus#getInstance()
     */
    public void post() {
        // The bus is looked up at call time, so a replacement bus set through AnalyticsBus
        // receives this event.
        AnalyticsBus.getInstance().post(this);
    }

    /**
     * Returns the name to give to the event.
     */
    public String getEventName() {
        // Every getter returns null unless a subclass overrides it, so consumers must expect null
        // for any field an event does not supply.
        return null;
    }

    /**
     * Returns the name of the page the event occured on.
     */
    public String getPageName() {
        return null;
    }

    /**
     * Returns the sub-section of the page; defaults to the page name.
     */
    public String getSubSection() {
        // A subclass that overrides only getPageName gets the same value here.
        return getPageName();
    }

    /**
     * Returns the action of the event.
     */
    public String getAction() {
        return null;
    }

    /**
     * Returns the category name of the event.
     */
    public String getCategory() {
        return null;
    }

    /**
     * Returns the channel of the event.
     */
    public String getChannel() {
        return null;
    }
    /**
     * Returns the list of products associated with the event.
     */
    public String getProducts() {
        return null;
    }

    /**
     * Returns the list of events occurred as part of this event.
     */
    public String getEvents() {
        return null;
    }

    /**
     * Returns any additional data context associated with the event.
     */
    public Map<String, Object> getDataContext() {
        return null;
    }

}
