/*
 * Runs one camera or microphone recording session at a time and hands finished recordings to an
 * upload queue. startRecording takes a recorder from recorderProvider and configures its output
 * file, quality and error listener. It then opens the camera and starts recording, and unless
 * audio is disabled it polls the volume level every 50 ms on the main looper. stopRecording
 * renames the output file, stops the recorder and enqueues the recordingInfo task for recordings
 * longer than 500 ms. Errors from the recorder, or exceptions thrown inside startRecording, run a
 * similar teardown that uploads nothing. A non-null callback must be set before starting.
 */
package com.zalviria.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import org.json.JSONObject;

import com.zalviria.sdk.log.Logger;

public final class FaceTimeManager
{
    /**
     * These package-visible collaborators are never assigned in this class, so they must be set
     * before use: logger, recorderProvider, context and ui by startRecording, and uploader and
     * recordingInfo by stopRecording.
     */
    Provider<CameraRecorder> recorderProvider;
    VideoManager ui;
    Lazy2<Logger> logger;
    Context context;
    OperationQueue uploader;
    /**
     * One task object that is configured and enqueued on every qualifying stop; while it is null,
     * finished recordings are not enqueued.
     */
    FaceTimeUploadTask recordingInfo;
    private CameraRecorder recorder;
    private FaceTimeCallback callback;
    private boolean recording;
    /**
     * stopRecording returns early while this is null and clears it at the end.
     */
    private String recordPrefix;
    private JSONObject params;
    /**
     * Goes into the temporary file name; startRecording increments it and stopRecording resets it,
     * so a session's first file ends in _0.
     */
    private int segmentIndex;
    /**
     * Main-looper handler and self-reposting volume poll; both are non-null only while polling,
     * and clearing handler ends the loop at its next run.
     */
    private Handler handler = null;
    private Runnable pollTask = null;

    /**
     * Both callbacks share one teardown, which startRecording also uses for its own exceptions.
     */
    private CameraRecorder.ErrorListener errorListener = new CameraRecorder.ErrorListener()
    {

        @Override
        public void onCameraError(Exception e)
        {
            onRecorderError(e);
        }

        @Override
        public void onRecorderError(Exception e)
        {
            FaceTimeManager.this.logger.get().error("FacetimeManager", "L06E002", "Facetime error: " + e.getMessage());

            // Stops the volume poll first, so no further onProgress calls are made after teardown.
            if(FaceTimeManager.this.handler != null)
            {
                FaceTimeManager.this.handler.removeCallbacks(FaceTimeManager.this.pollTask);

                FaceTimeManager.this.pollTask = null;
                FaceTimeManager.this.handler = null;
            }

            if(FaceTimeManager.this.recorder != null)
            {
                FaceTimeManager.this.recorder.stopRecording();
                FaceTimeManager.this.recorder = null;
            }

            FaceTimeManager.this.recording = false;

            // Unlike stopRecording, this keeps recordPrefix and segmentIndex and enqueues nothing;
            // a later stopRecording returns early because recorder is now null.
            FaceTimeManager.this.ui.setCaptureOptions(false, false, false);
            // callback must be non-null here; setCallback is the only method that assigns it.
            FaceTimeManager.this.callback.setActive(false);
        }

    };

    public FaceTimeManager()
    {
        this.segmentIndex = 0;
    }

    /**
     * Sends the recorder's preview size as the focus point; does nothing without a recorder or
     * while the size is null.
     */
    private void sendFacePoint()
    {
        if(this.recorder == null)
        {
            return;
        }

        Point displaySize = this.recorder.getPreviewSize();

        if(displaySize != null)
        {
            this.callback.onFocusPoint(displaySize);
        }
    }

    /**
     * A no-op unless startRecording left both a prefix and a recorder in place.
     */
    public void stopRecording()
    {
        if(this.recordPrefix == null || this.recorder == null)
        {
            return;
        }

        if(this.recorder.hasAudio())
        {
            if(this.handler != null)
            {
                this.handler.removeCallbacks(this.pollTask);

                this.pollTask = null;
                this.handler = null;
            }
        }

        final File tempFile = this.recorder.getOutputFile();
        // The final name uses the mapped start time instead of the segment index: prefix a, sr-id
        // 7 and mapped start 1000 give a_7_1000.mp4.
        final File destFile = new File(this.context.getFilesDir(), this.recordPrefix + "_" + this.params.optString("sr-id") + "_" + String.valueOf(this.callback.mapTime(this.recorder.getStartTimeMillis())) + ".mp4");

        tempFile.renameTo(destFile);

        this.recorder.stopRecording();

        // For example, start 1000 and stop 1500 give 500, which is not uploaded, while a stop at
        // 1501 would be.
        long duration = this.recorder.getStopTimeMillis() - this.recorder.getStartTimeMillis();

        // Recordings of 500 ms or less are not uploaded
        if(duration > 500)
        {
            FaceTimeUploadTask task = this.recordingInfo;

            if(task != null)
            {
                // The task receives the renamed file, the session params and the recorder's audio
                // flags, and is named after the prefix.
                task.configure(destFile, params, this.recorder.audioOnly, this.recorder.audioDisabled);
                task.setTaskName(this.recordPrefix);

                this.uploader.enqueue(task);
            }
        }

        // Resets the session so a new startRecording is accepted and its temporary file again uses
        // index 0.
        this.recordPrefix = null;
        this.recording = false;
        this.recorder = null;
        this.segmentIndex = 0;

        this.ui.setCaptureOptions(false, false, false);
    }

    /**
     * Only affects an existing recorder; startRecording sets the activity on each new one itself.
     */
    public void bindActivity(Activity context)
    {
        if(this.recorder != null)
        {
            this.recorder.setActivity(context);
        }
    }

    public void startRecording(Activity activity, String recordPrefix, JSONObject params,
                               boolean recordAudio, boolean recordVideo)
    {
        // Ignores calls while a session runs, so an active recorder is never replaced.
        if(this.recording)
        {
            return;
        }

        this.logger.get().info("FacetimeManager", "L06E001", "initFaceTimeRecord: " + (recordAudio ? "audio" : "") + (recordAudio && recordVideo ? " and " : "") + (recordVideo ? "video" : ""));

        this.recorder = this.recorderProvider.get();

        this.recorder.setActivity(activity);

        this.recordPrefix = recordPrefix;
        this.params = params;

        try
        {
            if(this.recordPrefix != null)
            {
                // Above 6 gives HIGH, below 3 gives LOW, and 3 to 6 gives MEDIUM; a missing key
                // reads as 0 (LOW), and 5 gives MEDIUM.
                int videoQuality = params.optInt("faceTimeQualityCamera", 0);

                CameraRecorder.Quality quality = videoQuality > 6 ? CameraRecorder.Quality.HIGH : (videoQuality < 3 ? CameraRecorder.Quality.LOW : CameraRecorder.Quality.MEDIUM);

                // With a null prefix, or with neither audio nor video requested, the recorder gets
                // no output file, quality or error listener, yet is still opened and started
                // below.
                if(recordVideo || recordAudio)
                {
                    // Only audio requested sets audioOnly, only video sets audioDisabled, and both
                    // requested leaves both false.
                    boolean audioOnly = recordAudio && !recordVideo;
                    boolean audioDisabled = recordVideo && !recordAudio;

                    // Temporary name: prefix a, sr-id 7 and index 0 give a_7_0.mp4, which
                    // stopRecording later renames.
                    File recordFile = new File(this.context.getFilesDir(), this.recordPrefix
                            + "_" + params.optString("sr-id")
                            + "_" + this.segmentIndex + ".mp4");

                    this.recorder.configure(audioOnly, audioDisabled);

                    this.recorder.setOutputFile(recordFile);
                    this.recorder.setErrorListener(this.errorListener);

                    this.recorder.setQuality(quality);

                    this.segmentIndex += 1;
                }

            }

            if(this.recorder != null)
            {
                this.recorder.openCamera();

                this.ui.setCaptureOptions(true, this.recorder.audioOnly, this.recorder.audioDisabled);

                // A null texture from the callback leaves the recorder without a preview texture.
                SurfaceTexture surfaceTexture = callback.getSurfaceTexture();

                if(surfaceTexture != null)
                {
                    this.recorder.setPreviewTexture(surfaceTexture);
                }

                this.updateRecording();

                this.recorder.startRecording();

                // Video-only sessions, where audioDisabled is true, get no volume polling.
                if(!this.recorder.audioDisabled)
                {
                    this.handler = new Handler(Looper.getMainLooper());

                    this.pollTask = new Runnable()
                    {
                        // Delay in ms between volume level polls
                        final int POLL_DELAY = 50;

                        @Override
                        public void run()
                        {
                            // The recorder check covers a run that fires after teardown has
                            // cleared it.
                            if((FaceTimeManager.this.recorder != null) && FaceTimeManager.this.recorder.hasAudio())
                            {
                                FaceTimeManager.this.callback.onProgress(FaceTimeManager.this.recorder.getVolumeLevel());
                            }

                            // Keeps polling until the handler is cleared
                            if(handler != null)
                            {
                                handler.postDelayed(this, POLL_DELAY);
                            }
                        }

                    };

                    // The first poll fires 50 ms after start, the same interval as POLL_DELAY.
                    this.handler.postDelayed(this.pollTask, 50);
                }

                this.sendFacePoint();

                this.callback.setActive(true);
                // Set only after every step above succeeds; any exception skips this and runs the
                // error teardown.
                this.recording = true;
            }

        } catch(Exception e)
        {
            // Setup failures go through the same teardown as errors the recorder reports.
            this.errorListener.onCameraError(e);
        }
    }

    public void setCallback(FaceTimeCallback callback)
    {
        // A null argument is ignored and the previous callback is kept.
        if(callback != null)
        {
            this.callback = callback;
        }
    }

    /**
     * Refreshes the display orientation and resends the focus point, but only during an active
     * session.
     */
    public void updateRecording()
    {
        if(this.recorder == null || !this.recording)
        {
            return;
        }

        this.recorder.updateDisplayOrientation();

        this.sendFacePoint();
    }

    public boolean isRecording()
    {
        return this.recording;
    }
}
