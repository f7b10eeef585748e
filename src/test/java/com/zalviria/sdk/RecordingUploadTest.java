package com.zalviria.sdk;

import static com.zalviria.sdk.StudyServerSupport.await;
import static com.zalviria.sdk.StudyServerSupport.awaitStarted;
import static com.zalviria.sdk.StudyServerSupport.receivedText;
import static com.zalviria.sdk.StudyServerSupport.webView;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviria.sdk.browser.InnerBrowserActivity;
import com.zalviria.sdk.facade.ZalviriaSDK;
import com.zalviria.sdk.task.TooltipActivity;
import com.zalviria.sdk.uploadbar.UploadBarActivity;
import com.zalviria.studyserver.StudyServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The screen recording posts its frames and touch trails; what could not be uploaded is
 * retried from the upload popup until the server takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingUploadTest {
    @Test
    public void theScreenIsRecordedAndItsUploadRetriedFromThePopup() throws Exception {
        StudyServer server = StudyServerSupport.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZalviriaSDK.setShowCustomInterceptCallback(invitation -> invitation.accept());
        ZalviriaSDK.show(host, "QzM4N0ExMkQy");
        ActivityController<InnerBrowserActivity> browser = Robolectric.buildActivity(InnerBrowserActivity.class,
                awaitStarted(InnerBrowserActivity.class)).setup();
        WebView page = webView(browser.get().getWindow().getDecorView());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.base() + "/s/zalviria.aspx?uc=ab12");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "command://closewin");
        browser.pause().stop().destroy();

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        long now = SystemClock.uptimeMillis();
        screen.get().getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 60, 0));
        screen.get().getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 40, 60, 0));
        await(() -> receivedText(server, "/video").contains("data:image/jpeg;base64"));
        assertTrue(touched(server));
        assertTrue(receivedText(server, "/init/updateParticipantStatus.ashx").contains("\"status\":\"start\""));

        // The server goes down as the app is left, so the recording's last post is kept back.
        server.setAvailable(false);
        StudyServerSupport.launcherOnTop(host);
        screen.pause().stop();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "command://sdk:show-queue");
        UploadBarActivity popup = Robolectric.buildActivity(UploadBarActivity.class,
                awaitStarted(UploadBarActivity.class)).setup().get();
        TextView retry = popup.findViewById(101);
        await(() -> "Retry".equals(retry.getText().toString()));

        server.setAvailable(true);
        retry.performClick();
        await(() -> "javascript:UZ.bridge.sdk.on_uploaded();".equals(shadowOf(page).getLastLoadedUrl()));
        assertTrue(receivedText(server, "/video").contains("\"theend\":\"1\""));
        assertTrue(receivedText(server, "/init/updateParticipantStatus.ashx").contains("\"status\":\"end\""));
        // The recording's folder is there, so no error about it reaches the server's log.
        await(() -> !server.received("/log").isEmpty());
        assertFalse(receivedText(server, "/log").contains("L03E010"));
    }

    /**
     * Whether a posted frame carries the touch at (40, 60).
     */
    private static boolean touched(StudyServer server) throws Exception {
        for (StudyServer.Received post : server.received("/video")) {
            JSONArray frames = new JSONObject(new JSONObject(post.text()).getString("file")).getJSONArray("mouse");
            for (int i = 0; i < frames.length(); i++) {
                if (frames.getJSONObject(i).getInt("x") == 40 && frames.getJSONObject(i).getInt("y") == 60) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The face camera records during a task with camera and microphone; this machine has neither,
     * so a stand-in front camera and recorder (which writes stand-in frames) take their place, and
     * the recording is uploaded when the task ends.
     */
    @Test
    @Config(shadows = StandInRecorder.class)
    public void theFaceCameraRecordingIsUploadedWhenTheTaskEnds() throws Exception {
        StudyServer server = StudyServerSupport.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StandInRecorder.addFrontCamera();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ZalviriaSDK.setShowCustomInterceptCallback(invitation -> invitation.accept());
        ZalviriaSDK.show(host, "ST21DEMO");
        InnerBrowserActivity browser = Robolectric.buildActivity(InnerBrowserActivity.class,
                awaitStarted(InnerBrowserActivity.class)).setup().get();
        WebView page = webView(browser.getWindow().getDecorView());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "command://preCheckListInfo?0=x");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "command://sdkTaskInfo?0={\"idtask\":\"T1\","
                + "\"ctask\":\"S21T1\",\"ft_audio\":1,\"ft_video\":1,\"txt_desc\":\"Find the apples\",\"video\":{"
                + "\"action\":\"r\",\"videourl\":\"" + server.base() + "/video\",\"ftmp4url\":\"" + server.base()
                + "/ft/upload\",\"cu\":\"P1001_7\",\"sw\":\"360\",\"sh\":\"640\",\"cTask\":\"S21T1\","
                + "\"idStudy\":\"21\",\"cClient\":\"1\",\"maxWidth\":\"640\"}}");
        Robolectric.buildActivity(TooltipActivity.class, awaitStarted(TooltipActivity.class)).setup().pause();
        await(() -> StandInRecorder.recording);

        Thread.sleep(600);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "command://maximize");
        await(() -> !server.received("/ft/upload").isEmpty());
        String upload = receivedText(server, "/ft/upload");
        assertTrue(upload.contains(StandInRecorder.FRAME + " 1") && upload.contains("S21T1"));
        // The last field's value is followed by the closing delimiter alone.
        assertTrue(server.received("/ft/upload").get(0).text().matches("(?s).*\\r\\n[01]\\r\\n--[^\\r\\n]+--\\r\\n"));
    }

    /**
     * With the microphone and no camera, the task bar's side bar is collapsed around its placeholder image.
     */
    @Test
    public void anAudioOnlySideBarShowsItsPlaceholder() {
        SideBarView bar = new CompactSideBarView(RuntimeEnvironment.getApplication(), true, false);
        assertTrue(bar.getChildAt(0) instanceof ImageView);
    }

    /**
     * Stand-in for the camera and its encoder: from start to stop it writes stand-in frames to its
     * output file, through the file it opened (as an encoder does, so a rename meanwhile keeps them).
     */
    @Implements(MediaRecorder.class)
    public static class StandInRecorder extends ShadowMediaRecorder {
        static final String FRAME = "stand-in frame";
        static volatile boolean recording;
        private FileOutputStream out;

        /**
         * Robolectric's front camera, with a low-quality profile for the recorder.
         */
        public static void addFrontCamera() {
            Camera.CameraInfo front = new Camera.CameraInfo();
            front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(0, front);
            ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                    ShadowCamcorderProfile.createProfile(1, 0, 2, 2, 15, 176, 144, 2, 2, 12200, 1, 8000));
        }

        @Implementation
        @Override
        protected void start() {
            super.start();
            try {
                out = new FileOutputStream(getOutputPath());
                out.write((FRAME + " 0\n").getBytes(StandardCharsets.UTF_8));
                recording = true;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            recording = false;
            try (FileOutputStream frames = out) {
                frames.write((FRAME + " 1\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
