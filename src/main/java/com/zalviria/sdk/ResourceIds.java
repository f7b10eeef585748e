package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.io.File;

/**
 * The tags that mark the SDK's own windows (dialogs, the invitation, the connectivity alert) so a
 * recording can tell them apart, and the recording's frame store: each captured frame is saved off
 * the main thread and then filed as an event of the recording by the ScreenshotCollector.
 */
public final class ResourceIds {
    public static final String dialogTag = "zalviria:dialog";
    public static final String interceptViewTag = "zalviria:intercept";
    public static final String connectivityDialogTag = "zalviria:connectivity";

    Logger logger;
    Lazy2<VideoManager> backend;
    final UploadState uploadState = new UploadState();

    /**
     * Where frames are saved and at which JPEG quality.
     */
    public static final class UploadState {
        volatile File directory;
        volatile int quality = 60;
    }

    /**
     * Saves the frame and files it; done runs once it is filed, on the background thread.
     */
    @SuppressWarnings("unchecked")
    public void store(CaptureResult frame, ScreenshotCollector collector, final Runnable done) {
        Observable2<Object> saved = (Observable2<Object>) new UploadMapper(this, collector).apply(frame);
        saved.subscribe(new Subscriber<Object>() {
            @Override
            public void onNext(Object filed) {
                ((Observable2<CaptureResult>) filed).subscribe(new Subscriber<CaptureResult>() {
                    @Override
                    public void onCompleted() {
                        done.run();
                    }

                    @Override
                    public void onNext(CaptureResult data) {
                    }

                    @Override
                    public void onError(Throwable error) {
                        fail(error, done);
                    }
                });
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                fail(error, done);
            }
        });
    }

    private void fail(Throwable error, Runnable done) {
        logger.warning("ResourceIds", "L03E011", "Frame could not be stored: " + error);
        done.run();
    }
}
