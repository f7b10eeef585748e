package com.zalviria.sdk.coordinator;

import static com.zalviria.sdk.StudyServerSupport.await;
import static com.zalviria.sdk.StudyServerSupport.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.zalviria.sdk.HttpClient;
import com.zalviria.sdk.StudyServerSupport;
import com.zalviria.sdk.facade.ZalviriaSDK;
import com.zalviria.sdk.facade.ZalviriaSDKCallback;
import com.zalviria.studyserver.StudyServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A study tag is checked against the study server and its study is started or refused.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyCheckTest {
    @Test
    public void tagsAreCheckedTheirCoordinatorChosenAndResourcesFetched() throws Exception {
        StudyServer server = StudyServerSupport.start();
        List<String> events = new ArrayList<>();
        ZalviriaSDK.setCallback(new ZalviriaSDKCallback() {
            public void onStudyStarted() { events.add("started"); }
            public void onStudyFinalized() { events.add("finalized"); }
            public void onDeviceNotValid(String reason) { events.add("refused: " + reason); }
            public void onNavigationTaskStart() { }
            public void onNavigationTaskEnd() { }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ZalviriaSDK.show(activity, "QzM4N0ExMkQy");
        await(() -> events.contains("started"));
        assertTrue(sdk().activeStudy instanceof StudyCoordinator2);
        assertEquals(1, server.received("/voc/app/S24A/1/resources.json").size());

        // The study left its cookie, so the same device is not asked again.
        ZalviriaSDK.finalizeStudy();
        ZalviriaSDK.show(activity, "QzM4N0ExMkQy");
        await(() -> events.get(events.size() - 1).startsWith("refused"));
        assertEquals("refused: Cookie already set.", events.get(events.size() - 1));

        ZalviriaSDK.clearExpirationData();
        ZalviriaSDK.show(activity, "IPLIMITED");
        await(() -> events.size() == 4);
        assertEquals("refused: IP (127.0.0.1) not allowed.", events.get(3));
        assertEquals(1, server.received("/trueintent/modules/getClientIP.js").size());

        ZalviriaSDK.clearExpirationData();
        ZalviriaSDK.show(activity, "ST21DEMO");
        await(() -> events.size() == 5);
        assertTrue(sdk().activeStudy instanceof TaskBarCoordinator);

        ZalviriaSDK.finalizeStudy();
        ZalviriaSDK.clearExpirationData();
        ZalviriaSDK.show(activity, "ST11DEMO");
        await(() -> events.size() == 7);
        assertTrue(sdk().activeStudy instanceof TaskBarMobileCoordinator);

        // A tag that waits while another is checked is checked in its turn, study params or not.
        ZalviriaSDK.finalizeStudy();
        ZalviriaSDK.clearExpirationData();
        ZalviriaSDK.show(activity, "IPLIMITED");
        sdk().setStudyParams(new JSONObject());
        ZalviriaSDK.show(activity, "QzM4N0ExMkQy");
        await(() -> events.size() == 10);
        assertEquals("started", events.get(9));
    }

    @Test
    public void aReplyThatNamesItsContentEncodingIsRead() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"ok\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.getResponseHeaders().set("Content-Encoding", "identity");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            HttpClient.Response2 reply = new HttpClient().get(URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
            assertFalse(reply.isFailed());
            assertEquals("{\"ok\":1}", reply.getBody());
        } finally {
            server.stop(0);
        }
    }
}
