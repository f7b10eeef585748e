package com.zalviria.sdk.facade;

import static com.zalviria.sdk.StudyServerSupport.await;

import android.app.Activity;

import com.zalviria.sdk.StudyServerSupport;
import com.zalviria.studyserver.StudyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZalviriaSDKTest {
    @Test
    public void showFromAnActivityFetchesTheTagsInitialJson() throws Exception {
        StudyServer server = StudyServerSupport.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ZalviriaSDK.show(activity, "QzM4N0ExMkQy");

        await(() -> server.received("/voc/app/QzM4N0ExMkQy/initial.json").size() == 1);
    }
}
