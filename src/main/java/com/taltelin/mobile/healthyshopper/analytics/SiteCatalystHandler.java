/*
 * Turns each AnalyticsEvent posted on the analytics bus into one SiteCatalyst call. The
 * constructor registers the handler with AnalyticsBus, and the subscriber method hands every event
 * to publish. publish builds a context map from app-wide values (version, name, timestamp), the
 * stored user and household score, the event's channel, subsection and own data context, and the
 * user pid, then copies it with every String value lower-cased. Events with an action go through
 * trackAction and the rest through trackState under the page name. The SDK receiver can be
 * injected with setAnalyticsInstance; otherwise publish creates it on first use and keeps it.
 */
package com.taltelin.mobile.healthyshopper.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.taltelin.mobile.AnalyticsBus;
import com.taltelin.mobile.analytics.sitecatalyst.SiteCatalystAnalyticsInstance;
import com.taltelin.mobile.analytics.sitecatalyst.SiteCatalystDataReceiver;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.AnalyticsEvent;
import com.taltelin.mobile.healthyshopper.data.domain.ScoreResponse;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Publishes analytics events to SiteCatalyst.
 */
public class SiteCatalystHandler {

    /**
     * Logger Tag.
     */
    private static final String LOG_TAG = SiteCatalystHandler.class.getSimpleName();

    /**
     * Android context, used for resources, preferences and the SDK instance.
     */
    private final Context mContext;

    /**
     * App name read from resources once at construction and reported with every event.
     */
    private final String mAppName;

    /**
     * SiteCatalyst android SDK instance.
     */
    private SiteCatalystDataReceiver analyticsInstance;

    /**
     * Constructor.
     * 
     * @param context
     *            Android application context
     */
    public SiteCatalystHandler(Context context) {
        mContext = context;
        mAppName = context.getString(R.string.app_name);
        // Registration happens in the constructor, so events posted on the bus reach publish as
        // soon as the handler is built, even before setAnalyticsInstance is called.
        AnalyticsBus.getInstance().register(this);
    }

    /**
     * Supplies the receiver that publish sends to; setting it before the first event stops publish
     * from creating its own default instance.
     */
    public void setAnalyticsInstance(SiteCatalystDataReceiver siteCatalystAnalyticsInstance) {
        this.analyticsInstance = siteCatalystAnalyticsInstance;
    }

    /**
     * Otto delivers every posted AnalyticsEvent here, including subclasses such as ErrorEvent and
     * ExternalLinkEvent, because the parameter is the base type.
     */
    @Subscribe
    public void handleEvent(AnalyticsEvent event) {
        publish(event);
    }

    public void publish(AnalyticsEvent event) {
        // Fallback when nothing was injected: the SDK instance is obtained once and kept in the
        // field for later events.
        if (analyticsInstance == null) {
            analyticsInstance = SiteCatalystAnalyticsInstance.getInstance(
                    mContext, "analytics_production");
        }

        // Order matters: the event's data context is merged after the common fields, so an event
        // key equal to a common key replaces it, and eventName, category and channel written
        // afterwards win over the event's own entries.
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        String pageName = toLowerCase(event.getPageName());
        String action = toLowerCase(event.getAction());
        addCommon(contextData);
        addChannel(event, contextData);
        addSubSection(event, contextData);
        addContext(event, contextData);

        if (event.getEventName() != null) {
            contextData.put("app.event.eventInfo.eventName", event.getEventName().toLowerCase(Locale.US));
        }

        if (event.getCategory() != null) {
            contextData.put("app.event.primaryCategory", event.getCategory().toLowerCase(Locale.US));
        }

        // A non-empty debug IP points the receiver at that server without SSL; the base
        // getDebugAnalyticsIp returns null, so the SDK defaults stay in place.
        if (!TextUtils.isEmpty(getDebugAnalyticsIp())) {
            analyticsInstance.setServerIp(getDebugAnalyticsIp());
            analyticsInstance.setServerSSL(false);
        }

        if (event.getChannel() != null) {
            contextData.put("app.content.page.appSection", event.getChannel().toLowerCase(Locale.US));
        }

        addUserPIDDataContext(contextData);
        // Lower-casing works on a copy, and &&events and &&products are added to the copy
        // afterwards, so those two keep their original case.
        HashMap<String, Object> fixedContextData = fixStringsToLowerCase(contextData);

        if (event.getEvents() != null) {
            fixedContextData.put("&&events", event.getEvents());
        }

        if (event.getProducts() != null) {
            fixedContextData.put("&&products", event.getProducts());
        }

        if (pageName != null) {
            fixedContextData.put("app.content.page.pageName", pageName);
        }

        // When the event has an action (ErrorEvent's "error", ExternalLinkEvent's "exit app") the
        // page name travels only as context data; otherwise it names the tracked state.
        if (action != null) {
            analyticsInstance.trackAction(action, fixedContextData);
            Log.d(LOG_TAG, "Action:" + action);
        } else {
            analyticsInstance.trackState(pageName, fixedContextData);
            Log.d(LOG_TAG, "State:" + pageName);
        }

        Log.d(LOG_TAG, convertContextData(fixedContextData));
    }

    private void addChannel(AnalyticsEvent event, HashMap<String, Object> contextData) {
        if (event.getChannel() != null) {
            contextData.put("app.content.page.appSection", event.getChannel().toLowerCase(Locale.US));
        }
    }

    private void addSubSection(AnalyticsEvent event, HashMap<String, Object> contextData) {
        if (event.getSubSection() != null) {
            contextData.put("app.content.page.appSubSection", event.getSubSection().toLowerCase(Locale.US));
        }
    }

    /**
     * Builds a new map rather than changing the input; non-String values such as the Long
     * timestamp pass through unchanged.
     */
    private HashMap<String, Object> fixStringsToLowerCase(HashMap<String, Object> contextData) {
        HashMap<String, Object> lowerCaseStrings = new HashMap<String, Object>(contextData.size());
        for (Map.Entry<String, Object> e : contextData.entrySet()) {
            if (e.getValue() instanceof String) {
                lowerCaseStrings.put(e.getKey(), ((String) e.getValue()).toLowerCase(Locale.US));
            } else {
                lowerCaseStrings.put(e.getKey(), e.getValue());
            }
        }
        return lowerCaseStrings;
    }

    /**
     * Null-safe lower-casing with Locale.US, so the result does not depend on the device locale
     * (for example the Turkish dotless i).
     */
    private String toLowerCase(String value) {
        if (value == null)
            return null;
        return value.toLowerCase(Locale.US);
    }

    /**
     * Copies the event's own pairs, such as ErrorEvent's v57 and v58 entries, into the shared map;
     * a null context adds nothing.
     */
    private void addContext(AnalyticsEvent event, Map<String, Object> contextData) {
        Map<String, Object> analyticsContextData = event.getDataContext();
        if (analyticsContextData != null) {
            contextData.putAll(analyticsContextData);
        }
    }

    private void addCommon(HashMap<String, Object> contextData) {
        addCommonDataContext(contextData);
        addCommonUserDataContext(contextData);
    }

    private void addCommonDataContext(HashMap<String, Object> contextData) {
        contextData.put("app.content.appVersion", "2.33.3" + getDevBuildIndicator());
        contextData.put("app.content.appName", mAppName);
        // seconds since epoch
        contextData.put("app.content.timestamp", System.currentTimeMillis() / 1000L);
    }

    /**
     * Defaults describe a logged-out user: loginState and hasLoyaltyID are "false", store and
     * division are "-1", and there is no banner. A stored user sets loginState to "true" and sets
     * hasLoyaltyID to "true" only when the shopper card number is non-empty. The opt-up score is
     * added only when a household score exists and is non-zero.
     */
    private void addCommonUserDataContext(HashMap<String, Object> contextData) {
        User user = SharedPreferenceUtils.getUserObject(mContext);
        ScoreResponse score = SharedPreferenceUtils.getScoreObject(mContext, "HOUSEHOLD_SCORE");
        String hasLoyaltyID = "false";
        String isLoggedIn = "false";
        String storeNumber = "-1";
        String divisionID = "-1";
        String cardBanner = null;
        if (user != null) {
            isLoggedIn = "true";
            hasLoyaltyID = TextUtils.isEmpty(user.getShopperCardNumber()) ? "false" : "true";
            storeNumber = user.getPreferredStoreNumber();
            divisionID = user.getPreferredDivisionNumber();
            cardBanner = user.getCardBanner();
        }

        if (score != null && score.overallScore != 0) {
            contextData.put("app.user.optUpScore", score.overallScore);
        }
        contextData.put("app.user.hasLoyaltyID", hasLoyaltyID);
        contextData.put("app.store.storeCode", storeNumber);
        contextData.put("app.store.divisionID", divisionID);
        if (cardBanner != null) {
            contextData.put("app.content.bannerName", cardBanner);
        }
        contextData.put("app.user.loginState", isLoggedIn);
    }

    /**
     * Debug dump with keys sorted alphabetically, one "key:value," per line, so the log output
     * does not follow HashMap iteration order.
     */
    private static String convertContextData(Map<String, Object> contextData) {

        StringBuilder builder = new StringBuilder();
        ArrayList<String> strings = new ArrayList<String>(contextData.keySet());
        Collections.sort(strings);
        for (String key : strings) {
            builder.append(key).append(':').append(contextData.get(key)).append(",\n");
        }

        return builder.toString();
    }

    /**
     * Helper method to get the user pid.
     * 
     * @param contextData
     *            The hash map to add this to.
     */
    public void addUserPIDDataContext(HashMap<String, Object> contextData) {
        // Reads the static pid held by UserPid, which is null until a UserPid has been constructed
        // or resetUserPid has run.
        contextData.put("app.user.userID", UserPid.getPid());
    }

    /**
     * Returns the indicator appended to the app version.
     * 
     * @return The string to append to version numbers.
     */
    private String getDevBuildIndicator() {
        // Empty suffix, so the reported app version is the literal version string unchanged.
        return "";
    }

    /**
     * Override to specify an IP for analytics server requests. When null,
     * the local analytics sdk library defaults are used which is normal
     * configuration for release builds.
     * 
     * @return
     *         null or the IP to send analytics server requests to.
     */
    public String getDebugAnalyticsIp() {
        return null;
    }
}
