/*
 * Records a successful password sign-in. The constructor fills the context map and at once logs a
 * Firebase login event whose success flag is always true. The getters return that map with fixed
 * customer, settings and sign-in labels.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.signin;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.taltelin.mobile.healthyshopper.analytics.events.common.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Event for sign in
 */

public class SignInEvent extends AnalyticsEvent {
    private HashMap<String, Object> dataContext;

    /**
     * There is no explicit super() call; Java runs the superclass no-arg constructor implicitly.
     */
    public SignInEvent(final boolean rememberMe, final Context context) {
        dataContext = new HashMap<>();
        dataContext.put("v59", "signin" + "_" + "sign in success");
        dataContext.put("c59", "signin" + "_" + "sign in success");
        // The flag is stored as the text "true" or "false".
        dataContext.put("c72", String.valueOf(rememberMe));
        dataContext.put("v87", "authentication method_password");

        Bundle params = new Bundle();
        params.putString("method", "password");
        // Always true, since no parameter carries the outcome.
        params.putBoolean("success", true);

        FirebaseAnalytics.getInstance(context).logEvent("login", params);
    }

    @Override
    public Map<String, Object> getDataContext() {
        return dataContext;
    }

    @Override
    public String getCategory() {
        return "customer";
    }

    @Override
    public String getChannel() {
        return "settings";
    }

    @Override
    public String getEventName() {
        return "sign-in";
    }

    @Override
    public String getPageName() {
        return "Sign In";
    }
}
