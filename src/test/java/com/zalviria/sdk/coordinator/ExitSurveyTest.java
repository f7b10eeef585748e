package com.zalviria.sdk.coordinator;

import static com.zalviria.sdk.StudyServerSupport.await;
import static com.zalviria.sdk.StudyServerSupport.awaitStarted;
import static com.zalviria.sdk.StudyServerSupport.sdk;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.zalviria.sdk.StudyServerSupport;
import com.zalviria.sdk.facade.ZalviriaSDK;
import com.zalviria.sdk.intercept.InterceptActivity;
import com.zalviria.studyserver.StudyServer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * In exit-survey mode a study waits for the app to go to the background, then offers its
 * survey in a notification; tapping it relaunches the study.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitSurveyTest {
    @Test
    public void leavingTheAppOffersTheSurveyAndItsNotificationRelaunchesTheStudy() throws Exception {
        StudyServer server = StudyServerSupport.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZalviriaSDK.useExitSurvey();
        ZalviriaSDK.show(host, "ST21DEMO");
        await(() -> sdk().activeStudy instanceof ExitSurveyCoordinator && sdk().activeStudy.helper.listener != null);
        assertEquals(1, server.received("/voc/app/S21A/1/resources.json").size());

        StudyServerSupport.launcherOnTop(host);
        Robolectric.buildActivity(Activity.class).setup().pause().stop();

        NotificationManager notifications = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification survey = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Tell us about your visit", shadowOf(survey).getContentText());

        shadowOf((ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        survey.contentIntent.send();
        awaitStarted(InterceptActivity.class);
    }
}
