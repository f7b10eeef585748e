package com.taltelin.mobile.healthyshopper.analytics.events.common;

import java.util.HashMap;
import java.util.Map;

public class StartNavigateEvent extends PageViewEvent {

    protected HashMap<String, Object> mDataContext;
    protected String mSubSection;

    /**
     * c59 and v59 both get the scheme. A null subSection defers to the base class.
     */
    public StartNavigateEvent(String feature, String pageName, String c59EventScheme, String subSection) {
        super(feature, pageName);

        mDataContext = new HashMap<String, Object>();
        mSubSection = subSection;

        addContextData("c59", c59EventScheme);
        addContextData("v59", c59EventScheme);

    }

    /**
     * Calls a more general version, with the event label prefixed by "menubar_" when opened from the menu bar.
     * 
     * @param fromMenuBar Set to true if the page name should be prefixed with "menubar_"
     * @param pageName
     */
    public StartNavigateEvent(String feature, String pageName, boolean fromMenuBar) {
       // e.g. "cart" from the menu bar gives the label "menubar_cart". The page name itself stays
       // "cart".
       this(feature, pageName, fromMenuBar ? "menubar_" + pageName : pageName);
    }

    /**
     * Calls a more general version.
     * 
     * @param feature
     * @param pageName
     * @param eventLabel
     */
    public StartNavigateEvent(String feature, String pageName, String eventLabel) {
        this(feature, pageName, eventLabel, null);
    }

    /**
     * Can overwrite c59 or v59. Keys added here also overwrite the handler's common keys with the
     * same name.
     */
    public void addContextData(String key, String val) {
        mDataContext.put(key, val);
    }

    @Override
    public Map<String, Object> getDataContext() {
        return mDataContext;
    }

    @Override
    public String getSubSection() {
        // Falls back to the inherited value only when no subsection was given.
        return mSubSection != null ? mSubSection : super.getSubSection();
    }
}
