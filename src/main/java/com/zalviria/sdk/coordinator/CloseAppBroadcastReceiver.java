/*
 * Handles a broadcast in one of three ways. An exit-survey intent finalizes the study and
 * relaunches from the exit survey, but only when all five URL, data and tag extras are present.
 * Otherwise, if the coordinator component exists, the receiver injects itself and, for the
 * CLOSED_APP action, calls the injected completion listener; without a component it relaunches
 * from a notification using the intent's extras.
 */
package com.zalviria.sdk.coordinator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalviria.sdk.CompletionListener;
import com.zalviria.sdk.ExpiringCache;
import com.zalviria.sdk.SdkComponent;
import com.zalviria.sdk.facade.ZalviriaSDK;

public class CloseAppBroadcastReceiver extends BroadcastReceiver {

    CompletionListener closedAppHandler;
    ExpiringCache relauncher;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isExitSurvey = intent.getBooleanExtra("IS_EXIT_SURVEY", false);
        if (isExitSurvey) {
            String validURL = intent.getStringExtra("VALID_URL");
            String validData = intent.getStringExtra("VALID_DATA");
            String resourceURL = intent.getStringExtra("RESOURCE_URL");
            String resourceData = intent.getStringExtra("RESOURCE_DATA");
            String tag = intent.getStringExtra("TAG");
            // If any extra is missing the exit-survey intent does nothing, and the method still
            // returns without reaching the other branches.
            if (validURL != null && validData != null && resourceData != null && resourceURL != null && tag != null) {
                ZalviriaSDK.finalizeStudy();
                ZalviriaSDK.relaunch(context, ZalviriaSDK.RelaunchType.FROM_EXIT_SURVEY, tag, validURL, validData, resourceURL, resourceData, null);
            }
            return;
        }
        SdkComponent studyState = StudyCoordinator.component;
        if (studyState != null) {
            studyState.inject(this);
            // Other actions reaching this branch are injected but otherwise ignored.
            if (intent.getAction().equals("com.zalviria.sdk.CLOSED_APP")) {
                CompletionListener l = closedAppHandler;
                if (l != null)
                    l.onComplete();
            }
        } else {
            // With no component to inject from, the receiver relaunches from the intent's extras
            // instead; these are not checked for null, and WELCOME_URL, which the exit-survey path
            // passes as null, is read here.
            String validUrl = intent.getStringExtra("VALID_URL");
            String validData = intent.getStringExtra("VALID_DATA");
            String resourceURL = intent.getStringExtra("RESOURCE_URL");
            String resourceData = intent.getStringExtra("RESOURCE_DATA");
            String tag = intent.getStringExtra("TAG");
            String welcomeURL = intent.getStringExtra("WELCOME_URL");
            ZalviriaSDK.relaunch(context, ZalviriaSDK.RelaunchType.FROM_NOTIFICATION, tag, validUrl, validData, resourceURL, resourceData, welcomeURL);
        }
    }
}
