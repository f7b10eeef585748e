package com.taltelin.mobile.healthyshopper.analytics.events.common;

/**
 * Represents a page view state.
 */
public class PageViewEvent extends AnalyticsEvent {

    protected String mFeature;
    protected String mPageName;

    /**
     * Constructor.
     * 
     * @param feature
     *            the feature, reported as the channel
     * @param pageName
     *            the page name to report
     */
    public PageViewEvent(String feature, String pageName) {
        super();

        mFeature = feature;
        mPageName = pageName;
    }

    /**
     * Reported as app.content.page.pageName and, when no action is set, as the tracked state.
     */
    @Override
    public String getPageName() {
        return mPageName;
    }

    /**
     * The feature is returned as the channel, which the handler sends as appSection.
     */
    @Override
    public String getChannel() {
        return mFeature;
    }
}
