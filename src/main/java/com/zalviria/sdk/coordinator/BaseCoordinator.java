/*
 * Runs one study session on Android. It turns a task query into configuration, starts the task
 * with its timers and recording, and moves the Stage field through INNER_BROWSER, CHAT_HEADS,
 * TASK_BAR, READ_MORE and END_STUDY as the user taps chat heads, the task bar or help. Activity
 * attach and detach callbacks show the chat heads again, rebind the camera preview overlay and
 * replay queued requests. Background and foreground callbacks pause and resume the chronometer,
 * the task monitor and the overlay recording. Connectivity changes reach update() as an Observer
 * and can end the study, and finalizeStudy tears the session down and leaves the stage at
 * END_STUDY.
 */
package com.zalviria.sdk.coordinator;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import com.zalviria.sdk.ChatHeadsManager;
import com.zalviria.sdk.ChronometerListener;
import com.zalviria.sdk.AutomaticTouchInterceptManager;
import com.zalviria.sdk.ClickStreamEventManager;
import com.zalviria.sdk.FaceTimeCallback;
import com.zalviria.sdk.FaceTimeManager;
import com.zalviria.sdk.FaceTimeView;
import com.zalviria.sdk.NavigationBarView;
import com.zalviria.sdk.NavigationTaskChronometer;
import com.zalviria.sdk.OnChatHeadTapListener;
import com.zalviria.sdk.PermissionHelper;
import com.zalviria.sdk.PreviewTextureHolder;
import com.zalviria.sdk.RecordingListener;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.SideBarView;
import com.zalviria.sdk.StudyParams;
import com.zalviria.sdk.VideoManager;
import com.zalviria.sdk.CookieFilter;
import com.zalviria.sdk.browser.BrowserConfig;
import com.zalviria.sdk.browser.BrowserDialog;
import com.zalviria.sdk.browser.InnerBrowserActivity;
import com.zalviria.sdk.connectivity.ConnectivityBroadcast;
import com.zalviria.sdk.connectivity.ConnectivityMonitor;
import com.zalviria.sdk.task.EndTaskInfoBuilder;
import com.zalviria.sdk.task.TaskBarActivity;
import com.zalviria.sdk.task.TaskBarListener;
import com.zalviria.sdk.task.TaskConfig;
import com.zalviria.sdk.task.TaskConfigHolder;
import com.zalviria.sdk.task.DismissListener;
import com.zalviria.sdk.task.TaskElapsedTimer;
import com.zalviria.sdk.task.TooltipActivity;
import com.zalviria.sdk.task.TooltipListener;

import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the task bar outcome hooks, request handling and orientation handling. Every
 * call into the page goes through obtainBrowserView().evaluate with a javascript: URL on the
 * UZ.bridge.sdk object.
 */
public abstract class BaseCoordinator extends CoordinatorBase implements
	AppCloseDetector.AppCloseListener, ChronometerListener,
	RecordingListener, Observer {
	/**
	 * When set, its counts are reset at the start of every startStudy call, before the query is
	 * parsed.
	 */
	EndTaskInfoBuilder pendingTask;
	/**
	 * Holds action and data pairs that onAttach drains in insertion order after a return from
	 * background, passing each one to handleRequest.
	 */
	protected Queue<Pair<String, String>> pendingNotifications = new LinkedList<Pair<String, String>>();

	/**
	 * The stage decides whether onAttach shows the chat heads, whether a chat head tap opens the
	 * task bar, and whether update() may show the connectivity dialog.
	 */
	public enum Stage {
		START_STUDY,
		END_STUDY,
		INNER_BROWSER,
		CHAT_HEADS,
		TASK_BAR,
		READ_MORE
	}

	/**
	 * Starts at INNER_BROWSER, so showInnerBrowser does nothing until another stage has been set.
	 */
	protected Stage state = Stage.INNER_BROWSER;
	ClickStreamEventManager eventLogger;
	AutomaticTouchInterceptManager recorder;
	TaskConfig taskBar;
	ChatHeadsManager chatHeads;
	FaceTimeManager overlayView;

	NavigationTaskChronometer chronometer;

	BrowserConfig browser;
	VideoManager statusNotifier;
	PermissionHelper permissionChecker;

	CookieFilter studyUploader;

	TaskConfigHolder tooltipHandler;

	TaskElapsedTimer taskMonitor;

	protected JSONObject videoConfig;
	/**
	 * Stays true until the first task started with taskStarted set. That start waits for the
	 * tooltip before beginTask runs.
	 */
	protected boolean firstStart = true;
	/**
	 * Chooses the startTask branch. onAttach also shows chat heads only while this is true.
	 */
	protected boolean taskStarted;
	/**
	 * True from the moment the first tooltip is scheduled until its onShown callback. While it is
	 * true, onAttach does not show the chat heads and onDetach does not detach them.
	 */
	protected boolean deferredEvents = false;
	/**
	 * Set when attachOverlay runs before mPreview exists. The runnable that creates mPreview then
	 * clears it and calls attachOverlay again.
	 */
	protected boolean pendingStart = false;
	protected PreviewTextureHolder mPreview;
	/**
	 * Set when the tooltip reports it was shown. The next onAttach for an activity that is not an
	 * ActivityGroup registers connectivity again and clears it, which undoes the disconnect in
	 * showTooltip.
	 */
	protected boolean tooltipShown;

	/**
	 * Makes this object receive chronometer callbacks such as onTimeLimitReached, and enables the
	 * helper's filter before registering with it.
	 */
	public void registerListeners() {
		this.chronometer.setListener(this);
		this.helper.disableFilter(false);
		this.helper.setListener(this);
	}

	public BaseCoordinator() {
	}

	/**
	 * Connectivity monitoring is unregistered before the tooltip activity starts and comes back
	 * through onAttach once tooltipShown is set. The listener is installed on tooltipHandler
	 * before the activity launches, so onShown can tell the page to hide the tooltip, clear
	 * deferredEvents and then run the callback.
	 */
	protected final void showTooltip(final Runnable onTooltipComplete) {
		this.tooltipShown = false;
		this.disconnectConnectivity();
		tooltipHandler.config = new TooltipListener() {
			@Override
			public final void onShown() {
				deferredEvents = false;
				tooltipShown = true;
				obtainBrowserView().evaluate("javascript:UZ.bridge.sdk.do_tooltip({show: 0});");
				if (onTooltipComplete != null) {
					onTooltipComplete.run();
				}
			}
		};
		// The page is told to show the tooltip before the activity starts. FLAG_ACTIVITY_NEW_TASK
		// is required when startActivity is called from a context that is not an Activity.
		obtainBrowserView().evaluate("javascript:UZ.bridge.sdk.do_tooltip({show: 1});");
		Intent i = new Intent(context, TooltipActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	@Override
	public void onTimeout() {
	}

	@Override
	public void finalizeStudy(boolean userQuit) {
		// If any step throws, the later steps are skipped, except that the orientation receiver
		// is unregistered, the browser view destroyed and END_STUDY set regardless.
		// super.finalizeStudy still always runs.
		try {
			shutdownStudy();
			closeBrowserDialog();
			hideTaskBar();
			if (this.chatHeads != null) {
				this.chatHeads.destroy();
			}
			if (this.chronometer != null) {
				this.chronometer.stop();
			}
			// onPrepare stops observing the connectivity monitor and unregisters its receiver, so
			// update() is not triggered during the rest of the teardown.
			this.onPrepare();
			this.chatHeads = null;
			this.taskBar = null;
			this.recorder.removeActivity(this.activity);
			this.recorder = null;

			// Only an activity that ScreenInfo.isZalviRiaActivity accepts is finished; the host
			// app's own activities stay open.
			if (this.activity != null
					&& ScreenInfo.isZalviRiaActivity(this.activity)) {
				this.activity.finish();
			}

			// The completion cookie is saved only when it is configured per completion, the user
			// did not quit and no welcome URL is used. A connectivity change ends the study as a
			// quit, so it never saves the cookie.
			if (this.studyConfig.isCookiePerCompletion() && !userQuit
					&& !this.useWelcomeUrl) {
				this.studyUploader.saveCompleteCookie();
			}
			if (this.helper != null) {
				this.helper = null;
			}
		} catch (Exception e) {
			this.logger.debug("UZCoordinatorBaseTB",
					"Some error on finalize Study");
		} finally {
			if (this.orientationReceiver != null) {
				OrientationBroadcast.unregister(this.context,
						this.orientationReceiver);
				this.orientationReceiver = null;
			}
			try {
				obtainBrowserView().destroy();
			} catch (Exception e) {
				this.logger.debug("UZCoordinatorBaseTB",
						"Some error on finalize Study");
			}
			// END_STUDY stops the delayed start in onReadyToStart and stops onAttach from adding
			// activities to the recorder. onDetach returns early at this stage.
			this.state = Stage.END_STUDY;
		}
		super.finalizeStudy(userQuit);
	}

	/**
	 * The task monitor and the state provider's recording are stopped every time. Payload marking,
	 * the END event and disabling activity tracking happen only when testing is enabled, and
	 * stopping the touch recorder also needs aux testing.
	 */
	protected final void shutdownStudy() {
		taskMonitor.stop();
		if (settings.getTestEnabled() > 0) {
			this.activityStack.getPayload().setLanguage("END");
			this.activityStack.getPayload().updateTitle("");
			this.activityStack.trackEvent("UZ", "TASK", "END");
			this.activityStack.disable();
			if (settings.isAuxTestEnabled()) {
				this.recorder.stop();
			}
		}
		this.stateProvider.get().stop();
	}

	/**
	 * TASKBAR_NORMAL is recorded only when a dialog is open, and recordEvent drops it unless
	 * recording is active. taskBar must be non-null here; finalizeStudy calls this before setting
	 * it to null.
	 */
	public final void hideTaskBar() {
		final DismissListener taskDialog = this.taskBar.dialog;
		if (taskDialog != null) {
			recordEvent(VideoManager.SystemEvent.TASKBAR_NORMAL);
			taskDialog.dismiss();
		}
	}

	public final void showInnerBrowser() {
		if (state != Stage.INNER_BROWSER) {
			state = Stage.INNER_BROWSER;
			openBrowser();
		}
	}

	public void closeBrowserDialog() {
		BrowserDialog dialog = browser.getListener();
		if (dialog != null) {
			dialog.close();
		}
	}

	/**
	 * Hides the task bar, then sets READ_MORE, so onAttach keeps the chat heads visible while the
	 * read-more page and record view are open.
	 */
	public void showReadMore() {
		hideTaskBar();
		this.state = Stage.READ_MORE;
		obtainBrowserView().evaluate(
				"javascript:UZ.bridge.sdk.do_read_more({});");
		openRecordView();
	}

	/**
	 * The task bar timeout is in seconds and the chronometer takes milliseconds; a timeout of 90
	 * starts it at 90000. A timeout of zero, or a null taskBar, leaves the chronometer unstarted.
	 * sendRecordingData calls taskMonitor.start again.
	 */
	protected final void beginTask() {
		if (this.taskBar != null && this.taskBar.getTimeout() > 0) {
			this.chronometer.start(this.taskBar.getTimeout() * 1000);
		}
		this.taskMonitor.start();
		sendRecordingData();
	}

	/**
	 * The tap listener is set before the query is checked, so chat heads respond even when the
	 * query is null or fails to parse. In those cases the task is not started.
	 */
	protected final void startStudy(String query) {
		if (this.pendingTask != null) {
			this.pendingTask.resetCounts();
		}
		this.chatHeads.setTapListener(this.taskBarListener);
		if (query == null) {
			return;
		}
		JSONObject jsonConfig = studyState.parseJsonGroup("\\d+=(.*)(&.*)?$",
				query);
		if (jsonConfig == null) {
			return;
		}
		applyConfig(jsonConfig);
		// The camera and microphone branch is taken when either value is 1. applyConfig fills the
		// page count from ft_audio and the page index from ft_video.
		if (studyState.getPageCount() == 1 || studyState.getPageIndex() == 1) {
			// mPreview is created on the activity's main looper, so it is still null right after
			// this call. pendingStart lets an earlier attachOverlay request finish once it exists.
			if (this.mPreview == null) {
				final Activity activity = this.activity;
				new Handler(activity.getMainLooper())
						.post(new Runnable() {
							@Override
							public void run() {
								mPreview = new PreviewTextureHolder(activity);
								if (pendingStart) {
									pendingStart = false;
									attachOverlay();
								}
							}
						});
			}
			closeBrowserDialog();
			Boolean microphoneGranted = permissionChecker
					.isMicrophoneGranted(activity);
			Boolean cameraGranted = permissionChecker
					.isCameraGranted(activity);

			// The permission results go to the page as ftmic and ftcam. A granted microphone and a
			// denied camera give start_task({ftmic:true,ftcam:false}), a hidden task bar and
			// prefetched set to true.
			boolean hasAudio = microphoneGranted.booleanValue();
			boolean hasVideo = cameraGranted.booleanValue();

			this.taskBar.setVisible(hasVideo);
			this.taskBar.setPrefetched(hasAudio);
			obtainBrowserView().evaluate(
					"javascript:UZ.bridge.sdk.start_task({ftmic:" + hasAudio
							+ ",ftcam:" + hasVideo + "});");
			sendTaskInfo();
			startTask();
		} else {
			obtainBrowserView().evaluate(
					"javascript:UZ.bridge.sdk.start_task({ftmic:false,ftcam:false});");
			sendTaskInfo();
			startTask();
		}
	}

	/**
	 * Logs are flushed and the stage set to CHAT_HEADS before any branch runs. The orientation
	 * receiver is registered only once, because of the null check, and finalizeStudy unregisters
	 * it.
	 */
	protected void startTask() {
		logger.flushSkipped();
		logger.info("UZCoordinatorBaseTB", "L02E002", "Task started: "
				+ studyState.getUserId());
		this.state = Stage.CHAT_HEADS;
		if (this.orientationReceiver == null) {
			this.orientationReceiver = OrientationBroadcast.register(
					this.context, this.orientationListener);
		}
		// There are three paths. With taskStarted on the first start, the tooltip runs first and
		// beginTask waits for it. On later starts the task begins and the chat heads are shown
		// expanded. Without taskStarted, the task begins with no chat head changes.
		if (taskStarted) {
			if (this.firstStart) {
				// The first task waits until the tooltip has been shown
				this.showTooltip(new Runnable() {
					@Override
					public final void run() {
						beginTask();
					}
				});
				// Set after showTooltip so that onAttach and onDetach leave the chat heads alone
				// until the tooltip's onShown clears it.
				deferredEvents = true;
				firstStart = false;
			} else {
				beginTask();
				this.chatHeads.showFull();
				this.chatHeads.show(this.activity, true);
			}
		} else {
			beginTask();
		}
		this.closeBrowserDialog();

		if (this.sdkCallback != null) {
			this.sdkCallback.onNavigationTaskStart();
		}
	}

	protected abstract void onTaskBarShown();

	protected abstract void onTaskBarHidden();

	protected abstract void onTaskBarPaused();

	/**
	 * Opens a click stream session keyed by the query, taken from ctask in applyConfig, and by the
	 * resolved id.
	 */
	protected void sendTaskInfo() {
		this.eventLogger.startSession(this.studyState.getQuery(), this.studyState.getResolvedId());
	}

	/**
	 * hasFrontCamera also updates the task bar's visibility as a side effect. The overlay view
	 * type depends only on whether the platform reports a navigation bar.
	 */
	protected final FaceTimeView createOverlay() {
		boolean hasAudio = hasAudioPermission();
		boolean hasVideo = hasFrontCamera();
		return platform.hasNavigationBar() ? new NavigationBarView(activity, hasAudio, hasVideo)
				: new SideBarView(activity, hasAudio, hasVideo);
	}

	/**
	 * The attach runs on the main looper using whatever overlay is current at that moment. Without
	 * a preview, the request is stored in pendingStart and the runnable in startStudy that creates
	 * mPreview replays it.
	 */
	public final void attachOverlay() {
		if (this.mPreview != null) {
			new Handler(Looper.getMainLooper())
					.post(new Runnable() {
						@Override
						public final void run() {
							mPreview.attachTo(overlay);
							overlayView.updateRecording();
						}
					});
		} else {
			this.pendingStart = true;
		}
	}

	public final void stopStudyView() {
		if (mPreview != null) {
			mPreview.release();
		}
	}

	/**
	 * Events are passed on only while the state provider reports recording, and are otherwise
	 * dropped.
	 */
	public final void recordEvent(VideoManager.SystemEvent event) {
		if (this.stateProvider.get().isRecording()) {
			this.stateProvider.get().onSystemEvent(event);
		}
	}

	/**
	 * When every video is recorded, the mute state is left alone. Otherwise true mutes, which is
	 * how the task bar and help taps mute and unmute the recording.
	 */
	protected final void setStatusVisible(boolean visible) {
		if (settings.isRecordAllVideos()) {
			return;
		}
		stateProvider.get().setMuted(visible);
	}

	protected abstract boolean handleRequest(String action, String data);

	/**
	 * Requires ft_video above zero and camera permission, then scans cameras until a front-facing
	 * one is found. Only on that path is the task bar made visible, when sut is enabled and a
	 * front camera exists. When a precondition fails, the result is false and taskBar is not
	 * touched.
	 */
	protected final boolean hasFrontCamera() {
		if ((this.studyState.getPageIndex() > 0)
				&& this.permissionChecker.isCameraGranted(this.activity)) {
			boolean hasCamera = false;
			for (int i = 0; (i < Camera.getNumberOfCameras()) && !hasCamera; ++i) {
				android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
				android.hardware.Camera.getCameraInfo(i, info);
				if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
					hasCamera = true;
				}
			}
			if (this.taskBar != null) {
				this.taskBar.setVisible(this.taskBar.isSutEnabled()
						&& hasCamera);
			}
			if (hasCamera) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when ft_audio, stored as the page count, is above zero and the microphone is
	 * granted.
	 */
	protected final boolean hasAudioPermission() {
		return (this.studyState.getPageCount() > 0)
				&& this.permissionChecker.isMicrophoneGranted(this.activity);
	}

	protected void sendRecordingData() {
		taskMonitor.start();
		// applyConfig always adds sr-id, so a video object that arrives empty has exactly one key
		// and starts nothing. Recording also requires action "r" in any letter case.
		if ((videoConfig != null) && (videoConfig.length() > 1)) {
			if (videoConfig.optString("action", "").equalsIgnoreCase("r")) {
				try {
					videoConfig.put("uc", this.studyState.getResolvedId());
					// rec_all_v copies the record-all setting when recording is enabled and is
					// forced to true when it is not. A JSONException is logged and recording is
					// not started.
					videoConfig.put("rec_all_v",
							settings.isRecordEnabled() ? settings.isRecordAllVideos()
									: true);
					this.stateProvider.get().start(videoConfig);
				} catch (JSONException e) {
					logger.debug("UZCoordinatorBaseTB",
							"Exception: " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Runs only when testing is enabled. It re-enables activity tracking and, with aux testing on,
	 * attaches the current activity and starts the touch recorder.
	 */
	protected final void stopRecording() {
		if (settings.getTestEnabled() > 0) {
			this.activityStack.enable();
			if (settings.isAuxTestEnabled()) {
				if (this.activity != null) {
					this.recorder.attachFirstActivity(this.activity);
				}
				this.recorder.start();
			}
		}
	}

	private OrientationBroadcast orientationReceiver;
	/**
	 * Taps while already in TASK_BAR are ignored, so only one task bar activity is launched. The
	 * TaskBarListener is created once, while taskBar.listener is still null, and reused on later
	 * taps.
	 */
	private OnChatHeadTapListener taskBarListener = new OnChatHeadTapListener() {
		@Override
		public final void onTap() {
			if (state != Stage.TASK_BAR) {
				state = Stage.TASK_BAR;
				setStatusVisible(true);
				if (taskBar.listener == null) {
					taskBar.listener = new TaskBarListener() {
						@Override
						public final void onSuccessTapped() {
							onTaskBarShown();
						}

						@Override
						public final void onAbandonTapped() {
							onTaskBarHidden();
						}

						@Override
						public final void onFinish() {
							logger.debug("UZCoordinatorBaseTB",
									"TaskBar quit study");
							finalizeStudy(true);
						}

						@Override
						public final void onHelpTapped() {
							setStatusVisible(false);
							showReadMore();
						}

						@Override
						public final void onRestart() {
							if (overlayView.isRecording()) {
								overlayView.updateRecording();
							}
						}

						@Override
						public final void onTaskBarTapped() {
							logger.debug("UZCoordinatorBaseTB",
									"TaskBar dismissed");
							setStatusVisible(false);
							state = Stage.CHAT_HEADS;
							recordEvent(VideoManager.SystemEvent.TASKBAR_NORMAL);
							chatHeads.showFull();
						}

						@Override
						public final void setCallback(FaceTimeView overlay) {
							BaseCoordinator.this.overlay = overlay;
							stopStudyView();
							attachOverlay();
							if (overlayView.isRecording()) {
								BaseCoordinator.this.surfaceListener
										.setActive(true);
							}
						}
					};
				}
				Intent intent = new Intent(context, TaskBarActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				recordEvent(VideoManager.SystemEvent.TASKBAR_EXPANDED);
				context.startActivity(intent);
			}
		}
	};
	private OrientationBroadcast.OrientationListener orientationListener = new OrientationBroadcast.OrientationListener() {
		@Override
		public final void onOrientationChanged(OrientationBroadcast.Orientation orientation) {
			BaseCoordinator.this.onOrientationChanged(orientation);
		}
	};

	/**
	 * srm is optional and defaults to 0, but every other key is required. A missing key throws and
	 * skips the assignments after it. For example, a config without ft_video keeps the old page
	 * index and the old videoConfig. Each applied config gets a fresh random sr-id.
	 */
	protected void applyConfig(JSONObject jsonConfig) {
		try {
			settings.setSessionActive(jsonConfig.optInt("srm", 0));
			this.studyState.setUserId(jsonConfig.getString("idtask"));
			this.studyState.setQuery(jsonConfig.getString("ctask"));
			this.activityStack.setContentType(jsonConfig.getString("ctask"));
			this.studyState.setPageCount(jsonConfig.getInt("ft_audio"));
			this.studyState.setPageIndex(jsonConfig.getInt("ft_video"));
			this.videoConfig = jsonConfig.getJSONObject("video");
			videoConfig.put("sr-id", StudyParams.randomHexId());
		} catch (JSONException e) {
			logger.debug("UZCoordinatorBaseTB", "Exception: " + e.getMessage());
		}
	}

	/**
	 * Set by onEnterBackground. The next onAttach for an activity that is not an ActivityGroup
	 * clears it, replays pendingNotifications and unmutes.
	 */
	protected boolean inBackground = false;

	protected abstract void onOrientationChanged(OrientationBroadcast.Orientation orientation);

	@Override
	protected final boolean handleUrl(String url) {
		return false;
	}

	@Override
	public void onEnterBackground() {
		this.inBackground = true;
		this.stateProvider.get().setMuted(true);
		if ((this.overlayView != null) && this.overlayView.isRecording()) {
			this.overlayView.stopRecording();
		}
		if (this.overlay != null) {
			this.overlay.setVisibility(View.INVISIBLE);
		}
		if (chronometer != null) {
			chronometer.pause();
		}
		if (taskMonitor != null) {
			taskMonitor.pause();
		}
	}

	@Override
	public void onEnterForeground() {
		// LEFT_APP is recorded on the way back, and only if recording is still active.
		this.recordEvent(VideoManager.SystemEvent.LEFT_APP);
		if (taskMonitor != null) {
			taskMonitor.resume();
		}
		this.stateProvider.get().setMuted(false);
		boolean hasAudio = hasAudioPermission();
		boolean hasVideo = hasFrontCamera();
		// The overlay recording restarts only when audio or a front camera is available and the
		// state provider is still recording. The overlay is shown again only if that restart left
		// it recording.
		boolean notStopped = hasAudio || hasVideo;
		if ((overlayView != null) && (surfaceListener != null)) {
			if (notStopped && this.stateProvider.get().isRecording()) {
				overlayView.setCallback(surfaceListener);
				overlayView.startRecording(this.activity,
						this.studyState.getQuery(), this.videoConfig, hasAudio,
						hasVideo);
			}
			if ((overlay != null) && overlayView.isRecording()) {
				overlay.setVisibility(View.VISIBLE);
			}
		}
		if (chronometer != null) {
			chronometer.resume();
		}
	}

	@Override
	protected void onReadyToStart() {
		new Handler(this.context.getMainLooper())
				.postDelayed(new Runnable() {
					@Override
					public final void run() {
						if (state != Stage.END_STUDY) {
							helper.runWhenForeground(new Runnable() {
								@Override
								public final void run() {
									new Handler(context.getMainLooper())
											.post(new Runnable() {
												@Override
												public final void run() {
													if (!useWelcomeUrl
															&& !userQuit) {
														sendClientInfo();
													}
													if (studyConfig.isInterceptEnabled()
															|| userQuit) {
														onInterceptAccepted();
													} else {
														showIntercept();
													}
												}
											});
								}
							});
						}
					}
				}, this.studyConfig.getDelay());
	}

	@Override
	protected final void onInterceptAccepted() {
		startWelcome(true);
		connectConnectivity();
		if (this.chatHeads != null) {
			this.chatHeads.register();
		}
	}

	@Override
	public final void onPrepare() {
		if (this.connectivity != null) {
			this.connectivity.deleteObserver(this);
		}
		this.disconnectConnectivity();
	}

	@Override
	public final void attachActivity(Activity activity) {
		super.attachActivity(activity);
		if (this.overlayView != null) {
			this.overlayView.bindActivity(activity);
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof ActivityGroup) {
			return;
		}
		if (this.tooltipShown) {
			this.connectConnectivity();
			this.tooltipShown = false;
		}
		if ((this.state != Stage.END_STUDY) && settings.isAuxTestEnabled()) {
			this.recorder.addActivity(activity, settings.isLiveTestEnabled());
		}
		if ((this.chatHeads != null)
				&& ((this.state == Stage.CHAT_HEADS)
						|| (this.state == Stage.TASK_BAR) || (this.state == Stage.READ_MORE))) {
			// Chat heads are shown collapsed while the task bar is open and expanded in CHAT_HEADS
			// or READ_MORE.
			boolean show = (state == Stage.CHAT_HEADS)
					|| (state == Stage.READ_MORE);
			if (!this.deferredEvents && this.taskStarted) {
				this.chatHeads.show(activity, show);
			}
		}
		if (this.helper != null) {
			this.helper.onActivityShown(activity);
		}
		// Rebinds the overlay to the preview's texture after each attach, so the preview still
		// appears after an activity switch.
		if ((this.overlay != null) && (this.mPreview != null)
				&& (this.overlayView != null)) {
			this.overlay.bindSurface(this.mPreview.getSurfaceTexture());
			this.overlayView.updateRecording();
		}
		if (inBackground) {
			inBackground = false;
			// Replay requests that arrived while the app was in the background
			for (Pair<String, String> pending = pendingNotifications.poll(); pending != null; pending = pendingNotifications
					.poll()) {
				handleRequest(pending.first, pending.second);
			}
			this.stateProvider.get().setMuted(false);
		}
	}

	@Override
	public final void onDetach(Activity activity) {
		super.onDetach(activity);
		if (this.helper != null) {
			this.helper.onActivityHidden(activity);
		}
		if (activity instanceof ActivityGroup) {
			return;
		}
		if ((this.state == Stage.END_STUDY)
				|| (activity.getClass() == InnerBrowserActivity.class)) {
			return;
		}
		if ((this.chatHeads != null) && !this.deferredEvents) {
			this.chatHeads.detach(activity);
		}
		if (settings.isAuxTestEnabled() && (recorder != null)) {
			this.recorder.removeActivity(activity);
		}
	}

	@Override
	public final void onTimeLimitReached() {
		onTaskBarPaused();
	}

	/**
	 * Connects FaceTimeManager callbacks to the overlay. mapTime converts times to task-elapsed
	 * time through the task monitor, and getSurfaceTexture needs mPreview to exist. onFocusPoint
	 * and setActive post to the main looper, while onProgress runs on the caller's thread.
	 */
	protected FaceTimeCallback surfaceListener = new FaceTimeCallback() {
		@Override
		public final long mapTime(long value) {
			return BaseCoordinator.this.taskMonitor.toElapsedTime(value);
		}

		@Override
		public final SurfaceTexture getSurfaceTexture() {
			return mPreview.getSurfaceTexture();
		}

		@Override
		public final void onFocusPoint(final Point point) {
			new Handler(activity.getMainLooper())
					.post(new Runnable() {
						@Override
						public final void run() {
							if (overlay != null) {
								overlay.applyAspectTransform(point.x, point.y);
							}
						}
					});
		}

		@Override
		public final void onProgress(Double progress) {
			if (overlay != null) {
				overlay.slideTo(progress.doubleValue());
			}
		}

		@Override
		public final void setActive(final boolean active) {
			if (activity != null) {
				new Handler(activity.getMainLooper())
						.post(new Runnable() {
							@Override
							public final void run() {
								if (overlay == null) {
									return;
								}
								// Deactivating detaches the overlay and clears the field, so later
								// callbacks do nothing. Activating fades it in over one second.
								if (!active) {
									overlay.detach();
									overlay = null;
								} else {
									overlay.setVisibility(View.VISIBLE);
									overlay.animate().alpha(1.0F)
											.setDuration(1000L);
								}
							}
						});
			}
		}
	};

	protected FaceTimeView overlay = null;

	@Override
	public void update(Observable observable, Object data) {
		final ConnectivityMonitor.ConnectivityState state = (ConnectivityMonitor.ConnectivityState) data;
		if (state == null) {
			return;
		}
		if (state.isChanged()) {
			this.finalizeStudy(true);
		} else if (!state.isConnected() && (this.state != Stage.TASK_BAR)
				&& (this.activity != null)) {
			this.connectivity.showDialog(this.activity);
		}
	}

	/**
	 * Safe to call repeatedly, because the receiver reference is cleared after it is unregistered.
	 */
	private void disconnectConnectivity() {
		if (this.receiver != null) {
			ConnectivityBroadcast.unregister(this.context, this.receiver);
			this.receiver = null;
		}
	}

	/**
	 * Registers the receiver and the observer, then checks the connection at once. If offline, the
	 * state goes straight to the monitor instead of waiting for a broadcast.
	 */
	private void connectConnectivity() {
		this.receiver = ConnectivityBroadcast.register(this.context,
				this.connectivity);
		this.connectivity.addObserver(this);
		boolean connected = ConnectivityBroadcast.isConnected(this.context);
		if (!connected) {
			this.connectivity.onConnectivityChanged(connected);
		}
	}
}
