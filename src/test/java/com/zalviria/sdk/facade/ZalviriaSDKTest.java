package com.zalviria.sdk.facade;

import static com.zalviria.sdk.StudyServerSupport.await;

import com.taltelin.mobile.healthyshopper.ui.search.SearchActivity;
import com.zalviria.sdk.StudyServerSupport;
import com.zalviria.studyserver.StudyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZalviriaSDKTest {
    @Test
    public void theHostsSearchScreenShowsItsStudyTagsInvitation() throws Exception {
        StudyServer server = StudyServerSupport.start();
        Robolectric.buildActivity(SearchActivity.class).setup().get();

        await(() -> server.received("/voc/app/QzM4N0ExMkQy/initial.json").size() == 1);
    }
}
