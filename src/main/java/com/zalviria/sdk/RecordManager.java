/*
 * Starts and stops screen video recording through the injected VideoManager and forwards
 * lifecycle, view and gesture events to it. onResume and onPause track the current activity. start
 * records only when an activity is present, no recording is running and external storage is
 * mounted. It derives scale and quality from the device and the JSON config before launching the
 * recorder in the background. gestureListener passes gestures on only while the recorder is
 * active.
 */
package com.zalviria.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.zalviria.sdk.log.Logger;

import java.io.File;

import org.json.JSONObject;

public final class RecordManager {

	VideoManager recorder;

	ScreenInfo connectionInfo;

	Logger logger;

	Context context;

	UrlBuilder deviceInfo;

	private Activity activity;

	private boolean recording;

	public RecordManager() {
	}

	public final void stop() {

		// Repeated calls, or a call before start, do nothing.
		if (!recording) {
			return;
		}

		recording = false;
		recorder.stopRecording();
	}

	public final void onResume(Activity activity) {

		this.activity = activity;

		if (recording) {
			recorder.switchActivity(activity);
		}
	}

	public final void start(JSONObject config) {

		if (config == null) {
			return;
		}

		// The page id is set even when the checks below end start early.
		this.recorder.setPageUrl(config.optString("sr-id"));

		if (recording) { // ignore; we are already recording
			return;
		}

		if (this.activity == null) { // ignore; we have no activity to record
			return;
		}

		String extStorageState = Environment.getExternalStorageState();

		final boolean videoEnabled = extStorageState
				.equals(Environment.MEDIA_MOUNTED);

		// Without mounted external storage the recorder is disarmed and deactivated, and recording
		// is not flagged.
		if (!videoEnabled) {
			this.recorder.setArmed(false);
			this.recorder.setActive(false);
			return;
		}

		final int maxSize = config.optInt("maxWidth", 1024);

		// we are going to record..

		this.recorder.setSessionUrl(this.deviceInfo
				.getStatusUrl());
		this.recorder.setArmed(true);
		this.recorder.setActive(true);

		DisplayMetrics metrics = this.context.getResources()
				.getDisplayMetrics();

		// Uses the longer side so the limit holds in both orientations.
		int width = Math.max(metrics.widthPixels, metrics.heightPixels);
		Float vFactor = this.recorder.calculateScale(this.context);

		int realTargetSide = Math.round(width * vFactor.floatValue());

		// Scale is reduced so the longer side lands on maxSize. Width 2400 with factor 0.5 gives
		// 1200 > 1024, so the factor becomes 0.5 * 1024 / 1200 ≈ 0.427 and the side becomes 1024.
		if (realTargetSide > maxSize) {
			// compute maxSize ratio to real target
			vFactor = new Float(vFactor.floatValue() * maxSize / realTargetSide);
		}

		this.recorder.setScale(vFactor.floatValue());
		this.recorder.switchActivity(this.activity);

		this.recorder.setContext(this.context);
		this.recorder.applyConfig(config);

		int quality = config.optInt("ql", 0);
		int oldGzip = config.optInt("gzip", 0);

		if (quality == 0) {
			// no quality level given; derive it from the gzip flag
			quality = oldGzip == 0 ? 1 : 2;
		}

		boolean isTablet = connectionInfo.isTablet();

		// Quality 1 maps to 20 on tablets and 30 otherwise; any other level maps to 40 or 60.
		this.recorder.setQuality(quality == 1 ? (isTablet ? 20 : 30)
				: (isTablet ? 40 : 60));

		if (config.length() > 0) {
			this.recorder.setUser(config.optString("uc", ""));
		}

		File tmpDir = this.activity
				.getExternalFilesDir(null);

		if (tmpDir == null) {
			tmpDir = this.activity.getFilesDir();
		} else {
			// mkdirs returns false for a folder that already exists, so only a missing folder is
			// logged, and recording goes on in either case.
			if (!tmpDir.mkdirs() && !tmpDir.isDirectory()) {
				logger.warning("RecordManager",
						"L03E010",
						"Error creating the temp folder");
			}
		}

		this.recorder.setOutputFile(tmpDir);

		// Recording starts off the calling thread, but recording is flagged right away so a second
		// start returns early.
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object[] params) {
				recorder.startRecording();
				return null;

			}
		}.execute();

		recording = true;

	}

	public final void setBlockedRecord(boolean block) {
		this.logger.info(
				"RecordManager",
				block ? "L03E004"
						: "L03E005",
				block ? "Block record: ON" : "Block record: OFF");

		this.recorder.setForced(block);
	}

	public final void onPause() {
		// The recording flag stays set, so touch events are dropped until onResume supplies a new
		// activity.
		this.activity = null;
	}

	public final void attach(View view) {
		this.recorder.addRecordedView(view);
	}

	public final void detach(View view) {
		this.recorder.removeRecordedView(view);
	}

	public final void setMuted(boolean paused) {
		this.recorder.setPaused(paused);
	}

	public final void setOverlayEnabled(boolean enabled) {
		this.recorder.setRecordable(enabled);
	}

	public final boolean isRecording() {
		return this.recording;
	}

	public final void onSystemEvent(VideoManager.SystemEvent event) {
		this.recorder.onSystemEvent(event);
	}

	public final void setOptions(RecordingListener options) {
		this.recorder.setListener(options);
	}

	public GestureListener gestureListener = new GestureListener() {

		@Override
		public void onSwipe(String direction) {

			if (direction.equalsIgnoreCase("LEFT") && recorder.isActive()) {
				recorder.onGestureEvent(VideoManager.GestureEvent.SWIPE_LEFT);
			}

			if (direction.equalsIgnoreCase("RIGHT") && recorder.isActive()) {
				recorder.onGestureEvent(VideoManager.GestureEvent.SWIPE_RIGHT);
			}

		}

		@Override
		public void onSingleTap() {
			if (recorder.isActive()) {
				recorder.onGestureEvent(VideoManager.GestureEvent.TAP);
			}

		}

		@Override
		public void onDoubleTap() {
			// nothing

		}

		@Override
		public void onScroll() {
			// A scroll is reported to the recorder as a long tap.
			if (recorder.isActive()) {
				recorder.onGestureEvent(VideoManager.GestureEvent.TAP_LONG);
			}
		}

		@Override
		public void onScaleEnd() {
			if (recorder.isActive()) {
				recorder.onGestureEvent(VideoManager.GestureEvent.SCALE);
			}

		}

		@Override
		public void onTouchDown() {

		}

		@Override
		public void onTouchUp() {
		}

		@Override
		public void onTouchEvent(android.view.MotionEvent event) {

			// Touches reach the recorder only with a current activity, a running recording and an
			// active recorder.
			if (!(activity == null || !recording || !recorder
					.isActive())) {
				recorder.onTouchEvent(activity, event);
			}
		}

	};

}
