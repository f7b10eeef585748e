/*
 * Records video with optional audio, or audio alone, into a chosen file through an Android Camera
 * and MediaRecorder. Callers set the activity, quality, output file and error listener, and call
 * configure to choose front-camera or audio-only mode. openCamera then opens and locks a camera
 * and starts a preview sized from a CamcorderProfile, and setPreviewTexture attaches the preview
 * surface. startRecording unlocks the camera, builds and prepares a MediaRecorder from the same
 * profile and starts it; stopRecording stops the recorder and relocks and releases the camera. The
 * int state tracks progress: 0 idle, 2 prepared, 3 recording.
 */
package com.zalviria.sdk;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.DisplayMetrics;

import com.zalviria.sdk.log.Logger;

import java.io.File;
import java.io.IOException;

public final class CameraRecorder {
    public boolean audioDisabled;
    public boolean audioOnly = false;
    /**
     * Set by CameraRecorderInjector; it must be injected before any logging method runs, since
     * every log call goes through logger.get().
     */
    Lazy2<Logger> logger;
    /**
     * Also injected; startRecording passes it the screen rotation in degrees before each video
     * recording.
     */
    VideoManager orientationListener;
    private Activity activity;
    private int cameraId;
    private File outputFile;
    private Point previewSize;
    private ErrorListener errorListener;
    private Quality quality;
    private boolean useFrontCamera;
    /**
     * Wall-clock times taken right after a successful MediaRecorder.start and at the end of
     * stopRecording.
     */
    private long startTimeMillis;
    private long stopTimeMillis;
    private Camera.PreviewCallback previewCallback;

    private Camera camera;
    /**
     * 0 after stopRecording, 2 once prepare succeeds, 3 once start succeeds; getVolumeLevel and
     * stopRecording read it.
     */
    private int state = 0;
    private int sensorOrientation;
    private boolean previewing = false;
    /**
     * These flags mirror the camera's lock and release status so that lock, unlock and release are
     * not repeated.
     */
    private boolean cameraReleased = false;
    private boolean cameraLocked = false;
    private MediaRecorder mediaRecorder = null;
    private boolean recording = false;

    public CameraRecorder(Activity activity) {
        // Once recording is true, the next preview frame detaches this callback from the camera
        // and drops the reference.
        previewCallback = new Camera.PreviewCallback() {
            @Override
            public final void onPreviewFrame(byte[] data, Camera camera) {

                if (recording) {
                    camera.setPreviewCallback(null);
                    previewCallback = null;
                }

            }
        };
        this.activity = null;
    }

    /**
     * Looks up the profile for the quality that findProfileQuality picks, falling back to quality
     * 0 when that lookup returns null. It then scales the video bit rate: for quality 4 it keeps
     * 30% under HIGH and 20% otherwise, so 10,000,000 bps at HIGH becomes 3,000,000. Any other
     * quality keeps the full rate, and the int cast truncates.
     */
    private CamcorderProfile getProfile(int cameraId2) {
        CamcorderProfile camcorderProfile;
        float f;
        int findProfileQuality = findProfileQuality(cameraId2);
        CamcorderProfile camcorderProfile2 = CamcorderProfile.get(cameraId2, findProfileQuality);
        if (camcorderProfile2 == null) {
            camcorderProfile = CamcorderProfile.get(cameraId2, 0);
        } else {
            camcorderProfile = camcorderProfile2;
        }
        if (findProfileQuality == 4) {
            f = quality == Quality.HIGH ? 0.3f : 0.2f;
        } else {
            f = 1.0f;
        }
        camcorderProfile.videoBitRate = (int) (camcorderProfile.videoBitRate * f);
        return camcorderProfile;
    }

    private void notifyError(Exception exc) {
        if (errorListener != null) {
            errorListener.onCameraError(exc);
        }
    }

    /**
     * Returns the first candidate for which CamcorderProfile.get yields a profile. Any quality
     * other than LOW, including null, tries 4, then 7, then 0; LOW tries only 0. An exception from
     * get is reported through notifyError and the search moves on to the next candidate.
     */
    private int findProfileQuality(int cameraId2) {
        int[] supportedQualities;
        if (quality != Quality.LOW) {
            supportedQualities = new int[]{4, 7, 0};
        } else {
            supportedQualities = new int[]{0};
        }
        int i = 0;
        int bestProfile = -1;
        while (i < supportedQualities.length && bestProfile < 0) {
            try {
                if (CamcorderProfile.get(cameraId2, supportedQualities[i]) != null) {
                    bestProfile = i;
                }
            } catch (Exception e) {
                notifyError(e);
            }
            i++;
        }
        return supportedQualities[bestProfile];
    }

    /**
     * Scans cameras in index order and returns the first whose facing matches useFrontCamera:
     * facing 1 when the front camera is wanted, 0 otherwise. sensorOrientation is overwritten for
     * each scanned camera, so after a match it holds the matched camera's value. With no match but
     * at least one camera it falls back to camera 0 and sets useFrontCamera from that camera's
     * facing; with no cameras it returns -1.
     */
    private int findCameraId() {
        int backCameraId = -1;
        int i = 0;

        while (i < Camera.getNumberOfCameras() && backCameraId < 0) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            sensorOrientation = cameraInfo.orientation;
            if (cameraInfo.facing == 1 && useFrontCamera) {
                backCameraId = i;
            }
            if (cameraInfo.facing == 0 && !useFrontCamera) {
                backCameraId = i;
            }
            i++;
        }
        if (backCameraId == -1 && Camera.getNumberOfCameras() > 0) {
            Camera.CameraInfo cameraInfo2 = new Camera.CameraInfo();
            Camera.getCameraInfo(0, cameraInfo2);
            backCameraId = 0;
            useFrontCamera = cameraInfo2.facing == 1;
        }
        return backCameraId;
    }

    /**
     * Turns display rotation 0–3 into 0/90/180/270 degrees and combines it with the sensor
     * orientation. The front camera result is mirrored: sensor 270 with display 90 gives (360 − 0)
     * % 360 = 0. The back camera uses (sensor − degrees + 360) % 360, so sensor 90 with display 0
     * gives 90. It needs setActivity to have been called.
     */
    private int getPreviewRotation() {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case 0:
                degrees = 0;
                break;
            case 1:
                degrees = 90;
                break;
            case 2:
                degrees = 180;
                break;
            case 3:
                degrees = 270;
                break;
        }
        int degrees2 = useFrontCamera ? (360 - ((this.sensorOrientation + degrees) % 360)) % 360 : ((this.sensorOrientation - degrees) + 360) % 360;

        return degrees2;
    }

    /**
     * Does nothing in audio-only mode. It throws RuntimeException when no camera exists, and sets
     * the preview size to the profile's frame size. A setParameters failure is only logged, so the
     * camera keeps its previous parameters.
     */
    public final void openCamera() {

        if (audioOnly) {

            return;
        }
        this.cameraId = findCameraId();

        if (cameraId < 0) {

            throw new RuntimeException("No camera...");
        }
        this.camera = Camera.open(cameraId);

        // cameraLocked must reflect this lock so that startRecording knows to unlock before
        // handing the camera to MediaRecorder.
        this.camera.lock();
        cameraLocked = true;
        cameraReleased = false;
        previewing = true;

        Camera.Parameters cameraParameters = camera.getParameters();
        CamcorderProfile profile = getProfile(cameraId);
        cameraParameters.setPreviewSize(profile.videoFrameWidth, profile.videoFrameHeight);

        if (cameraParameters.getSupportedFocusModes().contains("continuous-video")) {
            cameraParameters.setFocusMode("continuous-video");
        }

        try {
            this.camera.setParameters(cameraParameters);
        } catch (Exception e) {
            logger.get().debug("CameraRecord", "some parameters for the camera could not be set");
        }

        // The callback is attached before the preview starts so that it receives the first frames.
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();

        // Read from the local parameters object, which holds the profile size set above whether or
        // not setParameters succeeded.
        Camera.Size actualSize = cameraParameters.getPreviewSize();
        previewSize = new Point(actualSize.width, actualSize.height);

    }

    /**
     * Required before openCamera's later orientation calls, startRecording and getPreviewSize,
     * which read the activity's default display.
     */
    public final void setActivity(Activity activity) {

        this.activity = activity;
    }

    /**
     * Ignored in audio-only mode or before openCamera. It stops a running preview, reapplies the
     * display orientation and restarts the preview, then calls startPreview again and finally
     * gives the texture to the camera. Start and texture failures go straight to errorListener,
     * which must therefore be set.
     */
    public final void setPreviewTexture(SurfaceTexture surfaceTexture) {

        if (audioOnly) {

            return;
        }

        if (camera == null) {

            return;
        }
        if (camera != null) {

            if (previewing) {

                camera.stopPreview();
            }
            updateDisplayOrientation();
            if (previewing) {

                if (camera != null) {

                    try {
                        camera.startPreview();
                    } catch (Exception e) {
                        errorListener.onCameraError(e);
                        logger.get().debug("CameraRecord", "startPreview failed: " + e.getMessage());
                        previewing = false;
                    }
                }
            }
        }
        try {

            camera.startPreview();
            previewing = true;
        } catch (Exception e2) {
            errorListener.onCameraError(e2);
            logger.get().debug("CameraRecord", "startPreview failed: " + e2.getMessage());
            previewing = false;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e3) {

            errorListener.onCameraError(e3);
        }
    }

    public final void setErrorListener(ErrorListener errorListener2) {

        errorListener = errorListener2;
    }

    public final void setQuality(Quality quality2) {

        quality = quality2;
    }

    public final void setOutputFile(File file) {

        outputFile = file;
    }

    /**
     * Always selects the front camera. The camera check runs only when neither audio-only nor
     * disabled audio was requested. Because findCameraId falls back to camera 0, it returns -1
     * only on a device with no cameras; in that case the error is reported and the recorder
     * switches to audio-only. The call also updates sensorOrientation and may clear
     * useFrontCamera.
     */
    public final void configure(boolean audioOnly2, boolean audioDisabled2) {
        audioOnly = audioOnly2;
        audioDisabled = audioDisabled2;
        useFrontCamera = true;

        if (!audioOnly2 && !audioDisabled2 && findCameraId() < 0) {
            errorListener.onCameraError(new Exception("no_frontal_camera"));
            audioOnly = true;
        }
    }

    /**
     * Ends in state 0 with the camera released, so openCamera must run again before another video
     * recording. Recorder failures are only logged.
     */
    public final synchronized void stopRecording() {

        try {
            if (mediaRecorder != null) {

                // The recorder is stopped only after a successful start (state 3); in any other
                // state it is reset instead, and either way it is then released.
                if (state == 3) {
                    try {
                        mediaRecorder.stop();
                    } catch (RuntimeException e) {
                        logger.get().warning("CameraRecord", "L7E002", "Error stopping the camera: " + e.getMessage());
                    }
                } else {
                    mediaRecorder.reset();
                }

                mediaRecorder.release();
                mediaRecorder = null;
            }
        } catch (Exception e) {
            logger.get().warning("CameraRecord", "L7E002", "Error stopping the camera: " + e.getMessage());
        }
        // The camera was unlocked for MediaRecorder, so it is relocked before this program uses it
        // again for the preview.
        if (!cameraReleased && camera != null) {
            if (!cameraLocked) {
                camera.lock();
            }
            cameraLocked = true;
            try {

                camera.startPreview();
                previewing = true;
            } catch (Exception e2) {
                logger.get().error("CameraRecord", "L7E002", "Error starting the preview: " + e2.getMessage());
                previewing = false;
            }
        }
        state = 0;
        // This tears down the preview that was just restarted and releases the camera;
        // cameraReleased prevents a second release.
        if (!(camera == null || cameraReleased)) {

            camera.stopPreview();
            camera.setPreviewCallback(null);
            if (camera != null) {

                camera.release();
                camera = null;
            }
            cameraReleased = true;
        }
        stopTimeMillis = System.currentTimeMillis();
        logger.get().debug("CameraRecord", "Media recorder stop recording at: " + stopTimeMillis);
        previewing = false;
    }

    public final long getStartTimeMillis() {

        return startTimeMillis;
    }

    public final long getStopTimeMillis() {

        return stopTimeMillis;
    }

    /**
     * When the recorder is not already prepared, this builds and prepares a new one and sets state
     * 2. It then calls start; on success it stamps startTimeMillis, sets recording (which makes
     * the preview callback detach itself) and moves to state 3. Start failures go to
     * onRecorderError.
     */
    public final void startRecording() {

        if (state != 2) {
            if (mediaRecorder != null) {

                mediaRecorder.reset();
                mediaRecorder.release();
            }
            if (camera != null) {

                camera.stopPreview();
            }
            previewing = false;

            // The camera must be unlocked before MediaRecorder.setCamera can use it.
            if (cameraLocked && camera != null) {

                camera.unlock();
            }
            cameraLocked = false;

            mediaRecorder = new MediaRecorder();

            if (camera != null) {

                mediaRecorder.setCamera(camera);
            }

            // Audio-only recording sets just an audio source, output format and encoder, with no
            // video source.
            if (audioOnly) {

                mediaRecorder.setAudioSource(5);
                mediaRecorder.setOutputFormat(2);

                mediaRecorder.setAudioEncoder(3);

            } else {
                if (hasAudio()) {

                    mediaRecorder.setAudioSource(5);

                }
                mediaRecorder.setVideoSource(1);
                // This uses the same profile lookup as openCamera, so the recorded frame size
                // matches the preview size.
                CamcorderProfile profile = getProfile(cameraId);

                mediaRecorder.setOutputFormat(profile.fileFormat);
                mediaRecorder.setVideoFrameRate(profile.videoFrameRate);
                mediaRecorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);

                mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
                mediaRecorder.setVideoEncoder(profile.videoCodec);

                // Audio encoding settings come from the profile only when audio is enabled and
                // profile.quality lies outside 1000–1007.
                if ((profile.quality < 1000 || profile.quality > 1007) && hasAudio()) {

                    mediaRecorder.setAudioEncodingBitRate(profile.audioBitRate);

                    mediaRecorder.setAudioChannels(profile.audioChannels);
                    mediaRecorder.setAudioSamplingRate(profile.audioSampleRate);
                    mediaRecorder.setAudioEncoder(profile.audioCodec);
                }
                // For one specific device model string, previewSize is fixed at 1920x1080; on
                // every other device it follows the profile frame size.
                if (Build.MODEL.equalsIgnoreCase("GT-I9505")) {
                    previewSize = new Point(1920, 1080);
                } else {
                    previewSize = new Point(profile.videoFrameWidth, profile.videoFrameHeight);
                }
            }

            // A failure to create the file is only logged, and the recorder is still pointed at
            // the path.
            if (!outputFile.exists()) {
                try {
                    outputFile.createNewFile();
                } catch (IOException e) {
                    logger.get().debug("CameraRecord", "Exception: " + e.getMessage());
                }
            }

            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
            // The orientation hint swaps 90 and 270 by adding 180 (270 becomes 450, then 90 after
            // % 360). It combines the result with the sensor orientation in the opposite direction
            // from getPreviewRotation. For example, a back camera with sensor 90 and display
            // rotation 1: 90 becomes 270, and (90 + 270) % 360 = 0.
            if (!audioOnly) {
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                int degrees = 0;
                switch (rotation) {
                    case 0:
                        degrees = 0;
                        break;
                    case 1:
                        degrees = 90;
                        break;
                    case 2:
                        degrees = 180;
                        break;
                    case 3:
                        degrees = 270;
                        break;
                }
                if (degrees == 90 || degrees == 270) {
                    degrees = 180 + degrees;
                }
                int degrees2 = degrees % 360;
                int degrees3 = useFrontCamera ? ((this.sensorOrientation - degrees2) + 360) % 360 : (this.sensorOrientation + degrees2) % 360;

                // Screen orientation (0 landscape, 1 portrait, 8 reverse landscape, 9 reverse portrait)
                // derived from the display rotation and whether the natural orientation is portrait
                int displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int widthPixels = metrics.widthPixels;
                int heightPixels = metrics.heightPixels;
                int screenOrientation;
                // True when the display dimensions fit a device whose natural orientation is
                // landscape: width ≥ height at rotation 0 or 2, or height ≥ width at rotation 1 or
                // 3.
                if ((displayRotation != 0 && displayRotation != 2 || heightPixels <= widthPixels)
                        && (displayRotation != 1 && displayRotation != 3 || widthPixels <= heightPixels)) {
                    switch (displayRotation) {
                        case 1:
                            screenOrientation = 1;
                            break;
                        case 2:
                            screenOrientation = 8;
                            break;
                        case 3:
                            screenOrientation = 9;
                            break;
                        default:
                            screenOrientation = 0;
                            break;
                    }
                } else {
                    switch (displayRotation) {
                        case 1:
                            screenOrientation = 0;
                            break;
                        case 2:
                            screenOrientation = 9;
                            break;
                        case 3:
                            screenOrientation = 8;
                            break;
                        default:
                            screenOrientation = 1;
                            break;
                    }
                }
                int screenDegrees;
                // The default branch is never reached, because only codes 0, 1, 8 and 9 are
                // assigned above.
                switch (screenOrientation) {
                    case 0:
                        screenDegrees = 0;
                        break;
                    case 1:
                        screenDegrees = 90;
                        break;
                    case 8:
                        screenDegrees = 180;
                        break;
                    case 9:
                        screenDegrees = 270;
                        break;
                    default:
                        screenDegrees = screenOrientation;
                        break;
                }
                orientationListener.setRotation(screenDegrees);
                try {

                    // A failed hint is reported through notifyError, and recording continues
                    // without it.
                    mediaRecorder.setOrientationHint(degrees3);
                } catch (Exception e2) {
                    logger.get().debug("CameraRecord", "Error setting setOrientationHint...");

                    notifyError(e2);
                }
            }
            // Prepare errors are reported, but state stays unchanged and start is still attempted
            // below.
            try {

                mediaRecorder.prepare();
                state = 2;
            } catch (IllegalStateException e3) {
                errorListener.onCameraError(e3);
            } catch (IOException e4) {

                errorListener.onCameraError(e4);
            }
        }
        try {

            mediaRecorder.start();
            startTimeMillis = System.currentTimeMillis();
            logger.get().debug("CameraRecord", "Media recorder starts recording at: " + startTimeMillis);
            recording = true;
            state = 3;
        } catch (Exception e5) {

            if (errorListener != null) {
                errorListener.onRecorderError(e5);
            }
        }
    }

    /**
     * No-op without a camera; it applies getPreviewRotation to the camera and forwards failures
     * through notifyError.
     */
    public final void updateDisplayOrientation() {
        int previewOrientation;

        if (camera == null) {
            return;
        }
        previewOrientation = getPreviewRotation();
        logger.get().debug("CameraRecord", " updateDisplayOrientation: " + previewOrientation);
        if (camera != null) {
            try {
                camera.setDisplayOrientation(previewOrientation);
            } catch (Exception e) {
                logger.get().debug("CameraRecord", "updateDisplayOrientation");
                notifyError(e);
            }
        }
    }

    /**
     * Null until openCamera or startRecording sets a size. At a preview rotation of 90 or 270 it
     * returns a new swapped Point, so 1280x720 becomes 720x1280; otherwise it returns the stored
     * Point itself.
     */
    public final Point getPreviewSize() {

        if (previewSize == null) {
            return null;
        }
        int rotation = getPreviewRotation();

        if (rotation == 90 || rotation == 270) {
            return new Point(previewSize.y, previewSize.x);
        }
        return previewSize;
    }

    public final File getOutputFile() {

        return outputFile;
    }

    /**
     * Returns 0 unless recording. It takes MediaRecorder's peak amplitude since the previous call,
     * converts it to 20·log10, clamps the value to 50..90 and maps that range linearly to 0..1. An
     * amplitude of 10000 gives 80, so (80 − 50) / 40 = 0.75. An amplitude of 0 gives −infinity,
     * which clamps to 50 and returns 0.
     */
    public final double getVolumeLevel() {
        if (state != 3) {
            return 0.0d;
        }
        double volumeLevel = 0.0d;
        try {
            double log10 = Math.log10(Math.abs((double) mediaRecorder.getMaxAmplitude()));

            volumeLevel = log10 * 20.0d;
        } catch (Exception e) {
            logger.get().verbose("CameraRecord", "L07E001", "Exception calculating volume amplitude: " + e.getMessage());
        }
        if (volumeLevel > 90.0d) {
            volumeLevel = 90.0d;
        } else if (volumeLevel < 50.0d) {
            volumeLevel = 50.0d;
        }

        return (volumeLevel - 50.0d) / 40.0d;
    }

    public final boolean hasAudio() {
        return !audioDisabled;
    }

    /**
     * LOW limits the profile search to quality 0. HIGH keeps 30% of the bit rate at quality 4,
     * while MEDIUM keeps 20%.
     */
    public enum Quality {
        HIGH,
        LOW,
        MEDIUM
    }

    /**
     * onCameraError receives setup, preview, orientation and prepare failures; onRecorderError
     * receives only a failed MediaRecorder.start.
     */
    public interface ErrorListener {
        void onCameraError(Exception exc);

        void onRecorderError(Exception exc);
    }
}
