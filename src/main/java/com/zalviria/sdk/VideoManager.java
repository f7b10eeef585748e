package com.zalviria.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zalviria.sdk.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Records the host app's screen: while active it draws the current activity's window (and any
 * views added to the recording) fps times a second into a scaled JPEG frame, files each frame with
 * the touches, gestures and system events since the last one, and hands every batch of frames to
 * VideoPoster. Blocked, paused or disallowed pages give frames without an image.
 */
public final class VideoManager {
    public enum SystemEvent {
        CONNECTIVITY_LOST, LEFT_APP, ROTATION, TASKBAR_EXPANDED, TASKBAR_NORMAL
    }

    public enum GestureEvent {
        SCALE, SWIPE_LEFT, SWIPE_RIGHT, TAP, TAP_LONG
    }

    VideoPoster poster;
    ScreenshotCollector collector;
    ResourceIds store;
    Logger logger;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> recordedViews = new ArrayList<View>();
    private final List<Integer> touches = new ArrayList<Integer>();
    private final AtomicInteger framesInFlight = new AtomicInteger();

    private Context context;
    private Activity activity;
    private RecordingListener listener;
    private JSONObject config = new JSONObject();
    private String pageUrl;
    private String sessionUrl;
    private String user = "";
    private File outputFile;
    private float scale = 1f;
    private int rotation;
    private boolean armed;
    private boolean active;
    private boolean recording;
    private boolean ending;
    private boolean paused;
    private boolean forced;
    private boolean recordable = true;
    private boolean touchDown;
    private String pendingLabel = "";
    private boolean captureActive;
    private boolean captureAudioOnly;
    private boolean captureAudioDisabled;
    private long startTime;
    private int frameCount;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                captureFrame();
                handler.postDelayed(this, 1000 / Math.max(1, getFps()));
            }
        }
    };

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setSessionUrl(String sessionUrl) {
        this.sessionUrl = sessionUrl;
    }

    public void setArmed(boolean armed) {
        this.armed = armed;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Records at one pixel per density-independent pixel, never above full size.
     */
    public Float calculateScale(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return density > 1f ? 1f / density : 1f;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public void switchActivity(Activity activity) {
        this.activity = activity;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The recording settings of the study: where frames go (videourl), who records (cu), the
     * rates (fps, fpsm, msov) and the ids VideoPoster sends with each post.
     */
    public void applyConfig(JSONObject config) {
        this.config = config;
    }

    public JSONObject getConfig() {
        return config;
    }

    public void setQuality(int quality) {
        store.uploadState.quality = quality;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setOutputFile(File directory) {
        this.outputFile = directory;
        store.uploadState.directory = directory;
    }

    public File getOutputFile() {
        return outputFile;
    }

    public int getFps() {
        return Math.max(1, config.optInt("fps", 2));
    }

    public int getFpsMax() {
        return Math.max(getFps(), config.optInt("fpsm", getFps()));
    }

    /**
     * Frames per post.
     */
    public int getBatchFactor() {
        return Math.max(1, config.optInt("msov", 10));
    }

    public void setListener(RecordingListener listener) {
        this.listener = listener;
    }

    /**
     * Called off the main thread; frames are taken on the main thread.
     */
    public void startRecording() {
        synchronized (this) {
            if (recording || !armed) {
                return;
            }
            recording = true;
            ending = false;
            startTime = SystemClock.uptimeMillis();
            frameCount = 0;
        }
        poster.reset();
        postStatus("start");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStarted();
                }
                tick.run();
            }
        });
    }

    /**
     * Stops taking frames; the last post (marked as the end) goes once every frame taken is filed.
     */
    public void stopRecording() {
        synchronized (this) {
            if (!recording) {
                return;
            }
            recording = false;
            ending = true;
        }
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.onStopped();
        }
        postIfDue();
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRecordable(boolean recordable) {
        this.recordable = recordable;
    }

    public void addRecordedView(View view) {
        if (view != null && !recordedViews.contains(view)) {
            recordedViews.add(view);
        }
    }

    public void removeRecordedView(View view) {
        recordedViews.remove(view);
    }

    public synchronized void onSystemEvent(SystemEvent event) {
        pendingLabel = event.name();
    }

    public synchronized void onGestureEvent(GestureEvent event) {
        pendingLabel = event.name();
    }

    /**
     * Keeps the touch in recording pixels until the next frame takes it.
     */
    public synchronized void onTouchEvent(Activity activity, MotionEvent event) {
        touches.add(Math.round(event.getRawX() * scale));
        touches.add(Math.round(event.getRawY() * scale));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDown = true;
        }
    }

    /**
     * What the face camera records alongside the screen.
     */
    public synchronized void setCaptureOptions(boolean active, boolean audioOnly, boolean audioDisabled) {
        this.captureActive = active;
        this.captureAudioOnly = audioOnly;
        this.captureAudioDisabled = audioDisabled;
    }

    public synchronized void setRotation(int degrees) {
        this.rotation = degrees;
    }

    /**
     * A frame of the recording as it stands now, for the image of that id (null for none); it takes
     * the touches and the event label gathered since the last frame.
     */
    public synchronized VideoOptions createEvent(String imageId) {
        VideoOptions frame = new VideoOptions(imageId, 0, scale);
        int[] points = new int[touches.size()];
        for (int i = 0; i < points.length; i++) {
            points[i] = touches.get(i);
        }
        touches.clear();
        frame.qualities = points;
        frame.timeoutMs = (int) (SystemClock.uptimeMillis() - startTime);
        frame.label = pendingLabel;
        pendingLabel = "";
        frame.muted = touchDown;
        touchDown = false;
        frame.autoplay = forced;
        frame.volume = rotation;
        frame.looping = captureActive;
        frame.fullscreen = captureAudioOnly;
        frame.controls = captureAudioDisabled;
        frame.showProgress = config.optInt("gzip", 0) > 0;
        frame.title = currentUrl();
        frame.setSourceUrl(listener != null ? listener.getUserAgent() : null);
        return frame;
    }

    private String currentUrl() {
        String url = listener != null ? listener.getCurrentUrl() : null;
        if (url == null && activity != null) {
            url = activity.getClass().getName();
        }
        return url != null ? url : "";
    }

    private boolean recordsImage() {
        return active && !paused && !forced && activity != null
                && (listener == null || listener.isUrlAllowed(currentUrl()));
    }

    private void captureFrame() {
        synchronized (this) {
            if (!recording) {
                return;
            }
            framesInFlight.incrementAndGet();
        }
        Bitmap bitmap = recordsImage() ? draw() : null;
        store.store(new CaptureResult(bitmap, "f" + startTime + "_" + (frameCount++)), collector, new Runnable() {
            @Override
            public void run() {
                framesInFlight.decrementAndGet();
                postIfDue();
            }
        });
    }

    private Bitmap draw() {
        try {
            View root = activity.getWindow().getDecorView();
            int width = Math.max(1, Math.round(root.getWidth() * scale));
            int height = Math.max(1, Math.round(root.getHeight() * scale));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(scale, scale);
            root.draw(canvas);
            if (recordable) {
                for (View view : recordedViews) {
                    int[] at = new int[2];
                    view.getLocationOnScreen(at);
                    canvas.save();
                    canvas.translate(at[0], at[1]);
                    view.draw(canvas);
                    canvas.restore();
                }
            }
            return bitmap;
        } catch (RuntimeException e) {
            logger.warning("VideoManager", "L03E012", "Frame could not be drawn: " + e.getMessage());
            return null;
        }
    }

    /**
     * Sends a full batch while recording, and everything left (as the end) once recording has
     * stopped and no frame is still being filed.
     */
    private synchronized void postIfDue() {
        boolean last = ending && framesInFlight.get() == 0;
        ArrayList<VideoOptions> frames = null;
        if (last || (recording && collector.hasSize(getBatchFactor()))) {
            frames = collector.drain();
        }
        if (last) {
            ending = false;
        }
        if (frames != null) {
            poster.sendPosts(frames, pageUrl, last);
        }
        if (last) {
            postStatus("end");
        }
    }

    /**
     * Tells the study server the recording of this page started or ended.
     */
    private void postStatus(String status) {
        if (sessionUrl == null) {
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("sr", pageUrl);
            body.put("uc", user);
            body.put("status", status);
            HttpPostTask task = poster.postRequestProvider.get();
            task.setRequest(sessionUrl, body.toString());
            poster.uploadQueue.get().enqueue(task);
        } catch (Exception e) {
            logger.warning("VideoManager", "L03E009", "Status could not be sent: " + e.getMessage());
        }
    }
}
