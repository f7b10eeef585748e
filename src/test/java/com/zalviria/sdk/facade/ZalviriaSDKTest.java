package com.zalviria.sdk.facade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZalviriaSDKTest {
    @Test
    public void showFromAnActivityFetchesTheTagsInitialJson() throws Exception {
        List<String> requested = new CopyOnWriteArrayList<>();
        HttpServer cdn = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cdn.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        cdn.start();
        try {
            String base = "http://127.0.0.1:" + cdn.getAddress().getPort() + "/";
            System.setProperty("zalviria.host.cdn4", base);
            System.setProperty("zalviria.host.cdn5", base);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

            ZalviriaSDK.show(activity, "QzM4N0ExMkQy");

            for (int i = 0; i < 100 && requested.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("/voc/app/QzM4N0ExMkQy/initial.json", requested.get(0));
        } finally {
            cdn.stop(0);
        }
    }
}
