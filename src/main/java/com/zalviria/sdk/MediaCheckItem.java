/*
 * Runs a microphone check step inside a button panel template. It records through MediaRecorder,
 * polls the peak amplitude every 100 ms, shows it as progress, and enables the primary button once
 * the level passes the configured threshold. If the threshold is not reached before the timeout,
 * the step switches to a failure panel whose primary button starts recording again. attachView,
 * bindTemplate and loadData must come before start(), which either completes at once when the view
 * is not ready or wires the template and begins recording through dismiss(). audioMode selects
 * which panel is shown and how each button reacts.
 */
package com.zalviria.sdk;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zalviria.sdk.checklist.ChecklistPresenter;
import com.zalviria.sdk.checklist.ChecklistStep;
import com.zalviria.sdk.checklist.ChecklistTheme;
import com.zalviria.sdk.checklist.ChecklistView;
import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.template.ButtonListener;
import com.zalviria.sdk.template.ButtonPanelLayout;

import org.json.JSONObject;

public final class MediaCheckItem implements ChecklistPresenter {
    /**
     * The template view.
     */
    ButtonPanelLayout templateView;
    PanelConfig checklistData;
    /* Helpers and injected dependencies */
    DensityConverter uiConfig;
    ScreenInfo screenMetrics;
    ResourceConfig sdkConfig;
    Lazy2<Logger> logger;
    /* Internal reference for listener */
    private ChecklistView listener;
    private ChecklistItemView audioPanel;
    private MediaRecorder recorder;
    LoadingPanel recordingPanel;
    Handler volumeHandler = null;
    private Runnable volumeRunnable = null;
    Handler timeoutHandler = null;
    Runnable timeoutRunnable = null;
    /**
     * True while the recording panel is shown and false on the failure panel; only setRecording
     * writes it.
     */
    private boolean audioMode = true;
    /**
     * In recording mode, primary completes the step with success and stops the recorder, while
     * secondary and close are ignored; on the failure panel, primary retries and the other two
     * complete with failure.
     */
    private ButtonListener templateCallback = new ButtonListener() {
        @Override
        public void onPrimaryClick() {
            if (audioMode) {
                listener.setCompleted(true);
                stopRecording();
            } else {
                setRecording(true);
            }
        }

        @Override
        public void onSecondaryClick() {
            if (!audioMode) {
                listener.setCompleted(false);
            }
        }

        @Override
        public void onCloseClick() {
            if (!audioMode) {
                listener.setCompleted(false);
            }
        }
    };

    /**
     * Builds each panel once and caches it; needs the attached view for its context.
     */
    private View createPanel() {
        View panel;

        if (audioMode) {
            if (recordingPanel == null) {
                recordingPanel = new LoadingPanel(
                        listener.getContext(),
                        checklistData,
                        uiConfig,
                        new ChecklistTheme(sdkConfig),
                        screenMetrics);
            }
            panel = recordingPanel;
        } else {
            if (audioPanel == null) {
                audioPanel = new ChecklistItemView(
                        listener.getContext(),
                        checklistData,
                        uiConfig,
                        new ChecklistTheme(sdkConfig),
                        screenMetrics);
            }
            panel = audioPanel;
        }
        return panel;
    }


    /**
     * With true, shows the loading panel with primary disabled, arms the timeout and starts the
     * recorder if none exists; with false, stops recording and shows the failure panel with its
     * texts.
     */
    public void setRecording(boolean recording) {
        audioMode = recording;

        if (recording) {
            templateView.setContent(createPanel(), true);
            templateView.setLoading(true, true);
            templateView.setPrimaryEnabled(false);
            templateView.setTitle(this.checklistData.getTitle());
            templateView.setSecondaryText(this.checklistData.getSecondaryText());
            templateView.updateLayout();

            // Start recording
            if (timeoutHandler == null) {
                timeoutHandler = new Handler(Looper.getMainLooper());
            }

            if (timeoutRunnable == null) {
                timeoutRunnable = new Runnable() {
                    public void run() {
                        setRecording(false);
                    }
                };
            }

            // Example: a timeout of 7.5 seconds posts after 7500 ms. Each call with true posts the
            // same runnable again.
            timeoutHandler.postDelayed(
                    timeoutRunnable,
                    (long) (this.checklistData.getTimeoutSeconds() * 1000.0));

            if (this.recorder == null) {
                try {
                    recorder = new MediaRecorder();
                    recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    // Output is discarded to /dev/null; only the getMaxAmplitude readings are
                    // used.
                    recorder.setOutputFile("/dev/null");
                    recorder.prepare();
                    recorder.start();

                    volumeHandler = new Handler(Looper.getMainLooper());
                    // Let's create a poller
                    volumeRunnable = new Runnable() {
                        public void run() {
                            if (volumeHandler != null) {
                                if (recordingPanel != null) {
                                    double volumeLevel = getVolumeLevel();
                                    recordingPanel.setProgress(volumeLevel);
                                    if (volumeLevel > checklistData.getVolumeThreshold()) {
                                        templateView.setPrimaryEnabled(true);
                                        if (timeoutHandler != null && timeoutRunnable != null) {
                                            timeoutHandler.removeCallbacks(timeoutRunnable);
                                        }
                                    }
                                }
                                // Force the next check
                                volumeHandler.postDelayed(this, 100);
                            }

                        }
                    };

                    volumeHandler.postDelayed(volumeRunnable, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            // Also reached from the timeout runnable.
            stopRecording();

            logger.get().warning(ChecklistStep.MEDIA.getValue(), "L12E008", "Could not detect audio!");
            templateView.setContent(createPanel(), true);
            templateView.setLoading(false, true);
            templateView.setPrimaryEnabled(true);
            templateView.setPrimaryEnabled(checklistData.isPrimaryEnabled());
            templateView.setSecondaryText(checklistData.getFailSecondaryText());
            templateView.setPrimaryText(checklistData.getFailPrimaryText());

            templateView.updateLayout();
        }
    }

    /**
     * stop() can throw, so release and nulling happen in finally; the null lets the next
     * setRecording(true) build a new recorder.
     */
    private void stopRecording() {
        volumeHandler = null;
        volumeRunnable = null;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                recorder.release();
                recorder = null;
            }
        }
    }

    /**
     * Converts the peak amplitude to decibels, clamps it to 50..90 and scales it to 0..1. Example:
     * 1000 gives 20 * log10(1000) = 60, so (60 - 50) / 40 = 0.25; 0 gives negative infinity, which
     * clamps to 50 and yields 0. Without a recorder, or if getMaxAmplitude throws, it returns 0.0.
     */
    double getVolumeLevel() {
        double volumeLevel = 0.0;
        if (recorder != null) {
            try {
                volumeLevel = recorder.getMaxAmplitude();
                volumeLevel = Math.log10(Math.abs(volumeLevel)) * 20;
                if (volumeLevel > 90) {
                    volumeLevel = 90;
                } else if (volumeLevel < 50) {
                    volumeLevel = 50;
                }
                volumeLevel = (volumeLevel - 50) / 40;
            } catch (Exception e) {
                logger.get().verbose(
                        ChecklistStep.MEDIA.getValue(),
                        "L07E001",
                        "Exception calculating volume amplitude: " + e.getMessage());
            }
        }

        return volumeLevel;
    }

    public void attachView(ChecklistView listener) {
        this.listener = listener;
    }

    public void bindTemplate(ButtonPanelLayout template) {
        this.templateView = template;
    }

    public void loadData(JSONObject data) {
        this.checklistData = new PanelConfig(data);
    }

    /**
     * When the view is not ready, the step is marked complete and nothing is recorded; with no
     * template bound, nothing happens.
     */
    public void start() {
        if (!this.listener.isReady()) {
            // Just skip, return success
            this.listener.setCompleted(true);
            return;
        }

        if (this.templateView != null) {
            MediaMode mediaMode;
            if (this.checklistData.isAudioRequired() && this.checklistData.isVideoRequired()) {
                mediaMode = MediaMode.BOTH;
            } else if (this.checklistData.isAudioRequired() && !this.checklistData.isVideoRequired()) {
                mediaMode = MediaMode.AUDIO;
            } else if (!this.checklistData.isAudioRequired() && this.checklistData.isVideoRequired()) {
                mediaMode = MediaMode.VIDEO;
            }

            dismiss();
        }
    }

    public String getTag() {
        return ChecklistStep.MEDIA.getValue();
    }

    /**
     * Wires the template buttons, shows the bottom bar and starts recording; start() reaches
     * recording only through here.
     */
    public void dismiss() {
        templateView.setListener(templateCallback);
        templateView.setBottomBarVisible(true, true);
        setRecording(true);
    }

    public ButtonListener getTemplateDescriptor() {
        return templateCallback;
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    public enum MediaMode {
        BOTH,
        AUDIO,
        VIDEO
    }
}
