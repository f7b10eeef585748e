/*
 * Navigation event for opening FAQs on channel "faqs"; a page named "Home" yields the label
 * "FAQs_Home".
 */
package com.taltelin.mobile.healthyshopper.analytics.events.faqs;

import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;

public class FAQsTapEvent extends StartNavigateEvent {

    public FAQsTapEvent(String pageName) {
        super("faqs", pageName, "FAQs_" + pageName);
    }
}
