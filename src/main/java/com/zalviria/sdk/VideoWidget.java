/*
 * Intro-video widget that shows a poster first. A tap on the poster removes it, adds a loading
 * overlay and starts playback once the player is prepared and a network is available. Player
 * errors swap in a black retry screen whose tap reopens the video; completion reopens the video
 * and queues a replay action on the controls. The flags prepared, introShown, wasPaused and
 * showingPrompt are shared between onPrepared, startPlayback, pausePlayback and resume to decide
 * when playback may start. A 10000 ms load timeout is armed whenever loading begins and cancelled
 * by hideLoading; release clears the handler, player and controls and should be the final call.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalviria.sdk.checklist.ChecklistEntry;
import com.zalviria.sdk.log.Logger;

public final class VideoWidget extends RelativeLayout
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, ActionListener {

    private Bitmap posterBitmap;
    private Bitmap replayBitmap;
    private PlaybackControls controls;
    private Context context;
    private DensityConverter scaler;
    private VideoIntroConfig model;
    private VisibilityListener config;
    private String videoUrl;
    /**
     * Set by onPrepared and cleared by onCompletion; startPlayback starts the video only while it
     * is true.
     */
    private boolean prepared = false;
    /**
     * True once the poster tap or the queued replay action has run; onPrepared auto-starts only
     * when it is set and the video was not paused by the user.
     */
    private boolean introShown = false;
    /**
     * Posts and cancels the load timeout; release sets it to null.
     */
    private Handler handler= new Handler();
    /**
     * Set after the first tap on the retry screen; from then on showEndScreen also notifies the
     * checklist listener.
     */
    private boolean dismissed = false;
    /**
     * Position stored by pausePlayback; -1 means nothing is stored, and resume requires a value of
     * 0 or more.
     */
    private int savedPosition = -1;
    /**
     * Records that the video was already stopped when pausePlayback ran, so the next onPrepared
     * leaves it stopped and only restores the progress display.
     */
    private boolean wasPaused = false;
    private ChecklistEntry listener;
    private LinearLayout endLayout;
    private LinearLayout controlsLayout;
    /**
     * Set when showEndScreen attaches the retry screen and cleared when hideLoading removes the
     * loading overlay; a prepare event while it is set starts playback.
     */
    private boolean showingPrompt = false;
    private VideoPlayer videoView;
    private ImageView posterView;
    private Logger logger;
    private LinearLayout loadingLayout;
    private ImageView replayIcon;
    private TextView messageView;
    private ProgressBar progressBar;
    /**
     * Load-timeout callback, posted with a 10000 ms delay whenever loading starts; if hideLoading
     * does not cancel it first, the player's onLoadTimeout runs.
     */
    private Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            videoView.onLoadTimeout();
        }
    };

    /**
     * Builds the whole view tree up front. The player is centred, the controls sit at the bottom
     * and the poster lies on top; the loading and retry layouts are created here but attached only
     * later.
     */
    public VideoWidget(Context context, VideoIntroConfig model, VisibilityListener config, DensityConverter scaler,
            Logger logger) {
        super(context);
        this.context = context;
        this.model = model;
        this.logger = logger;
        // model is dereferenced at once, so it must not be null.
        videoUrl = this.model.getVideoUrl();
        this.config = config;
        this.scaler = scaler;

        // Both bitmaps are decoded once, from the model's thumbnail and retry image, each call
        // also receiving an inline data string as its second argument.
        posterBitmap = BitmapUtils.decodeBase64Image(this.model.getThumbnail(),
                "image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAACXBIWXMAAAsTAAALEwEAmpwYAAAAB3RJTUUH4QcfCQMPH9WMgwAAAB1pVFh0Q29tbWVudAAAAAAAQ3JlYXRlZCB3aXRoIEdJTVBkLmUHAAAADElEQVQI12NgYGAAAAAEAAEnNCcKAAAAAElFTkSuQmCC");
        replayBitmap = BitmapUtils.decodeBase64Image(this.model.getRetryImage(),
                "image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAFoAAABaCAYAAAA4qEECAAAAAXNSR0IArs4c6QAACERJREFUeAHtnVuIVVUcxh0zrcksM6vBLMJpxtDsISxTsWmMRqMHoZR66IJgIJQFkVAvUpChD2FBb/mgEImGJERllrfRUqJILK00C1OnLLWyMi2bft+4t545c/Y+a++19uVc/vCxz9lrrf/lO3vWXvdp6Jcj6e7uPg93bgAtoNVDM9dLwMVgsHfl0u+PAhzh816wx8NurrsaGhq6ueZCGrL0AmJlfxxo9zCF6xDgQo6ipBNsAhsg/XMXSitKBwS3goXgB5CW7MHQc2B0RZEV1VkCHATmgG0ga/kUBx4C50eNo1x+dDaA8eB2cFG5/M7SMdYIngQHQd5Ef1FPASfVFXquBZ8BX/7kwzPOyCylCAMDwdPgMMi7HMXBx8GAUrGY3KNsMwiqCueZ6IicB4N3gq9ApckuHO6IGjBlrgcHQoL9JqrO0PwYagIrQwxWStIqHL0sNFgvkXwtoFy1+I+JLqM8GJsGKqGawE0j0RM6NSx40tV6OmSirX+YIpM0jAwAi8j7DhhuUqZC8ozAz3XEthioI9VLuKdm4gbQ1Csh4ItVhwVjw9C7BkwK0F8tt98lkFl0etQb7Ufc6r2uB1fpu4nEJhpj12BgLajuDsA5Fnfw8R6gpqBIvhIYSyyiIXkMFkSy/rxqSQ4RrJqAV0QNOjLRHsmbMWT0Vo7qULXmj0S0V118BBm19iRb//7GPSFI1osvreriBLa2gk/A1x66uB4HeiFp+FPjCEITGOXhFq56MV8OciVGTzQk6wfZCJJsXWhYcwVYBT7mDX+SayzB37EUvA/MAmohVIbg+CKQlHyB4llgYBJsoHcSWA1Og8ykbGx4Nh38l4CHGoCZDfp0Bso6FSMDdkaDt0EmEuoyHmnswnW3+hg654MLQo0nlIjdu8A+kKqEhoMnrgeI3kenXqqZCj4MActAahIYMB5oqNOlLEFZKtVEYFBFCfjzCDjpMsggXUWmz3wlswbtXY0nK5DZJQ3l4Ca+TQFHQKIS1I5+Ag403W8rv6BgBk01tYnzKgdx7C+QaE+3Tzuan7URo98D2yHPU+hozzPJxKqOjoY6R4JEpdR49KNYtCVZTs+tkxzw2/ELa0lAuWkZspSVJQEmcnEb70eB/WWjcJihV+DoneNAt5pwuWpdFAaJb6mTLE571dF834ZTtxY6FvHzr+RvpsrQWrjciUjGqVTq5OLgz9bROKFWhg3J0v1ineRiis98P0s0Xx8uncX47gFyvmKcO8WMWT7Jfpg9ROOIqpAH/Zsxrwt4mv+OWTaxYsSmLv86kHgTLiwI/4keR6arwzKWSfuS9GVl8mSV/CyGr8vKuG/XJ7rdvxHz+jxP8+mYZZMuplmXrKXbBdGaGXkr60hC7O8PSUsraW9/6jC1ebXSPq6s4GlWdzuv8loOHFuuVTdjgY205SCQUBcI7gWbAC3Lvk75AVqdfi9evhnqaXCiZquH8kTHnkgNVu02hThvQmMbGOpWc6C230jZDjdantGz6qYlMGv5hK2VQLLCwE8t6RIyEb0Mbcadte6iLgYMiOhmg3xBWbS4pS4GDIhobZaMK3WiDZkT0dqRGle64hastXK2RGstXF0MGBDRgw3yBWXpWQEflFi/f44BEV2XFBgQ0TZ//jZ/DSmElx8TItrmz9/mRZofFlLwxPaJbkrBx6owIaI1oRpXbHqVcW1WZDkR/a2F53WiDckT0Ta9u/GGdmo+my3R2rYwqOZZNCBARNsccXAh5W8zsFPzWUT0bvC7BRMzLcrWTNH+DIhr9nqzRcT3U30ksqPKwqfcFdUTLdEm8riiBdwz4hauqXKaTwM2or2CuV1BmpsfE5I0SRt08JLpDzA7NwHl2RHYXGjKaEA+/VCZ7B3MM699fIMknQ9kK/P7KK7f6MsALNuesqhdsVq9WZciBvxWh397qf8h5vVSyr0B2RX9YsT/m0FHYnGguCY2C4U9RHCgIzR92cyHZCY3UKxzRF1IxbVCCHomKD7JoZN77slGaSNwcaKBtiYneZBK2IMZOQ1fJ4AToJRs4qZOu3ErKNXhrS7kZ5Tknmz5CPQiD5ONJGpXsTtBYS1tutfBLzp+2EQ2kMk52bVwjMRjEHfKhOGCPOv5rOFhd4LCaj0YZRixrSkgL+rHDyjgjmyUVdVRP8SjMZ0HgIv97jog1t2QA8qq5fCqicRi2/NFRS9Z7a7+QBOqK/I4NvzWkctqG6vjkZS4m/TAQzm8JSlPPb06budV0AZiT/hSVi2mqeAl4KKKQE2gdJo+0b1ONwgrhCkNFm0Bo8PyOUrTJqSwIzPl9xAP8kunNY4BNwK129NYqqb1MJOZCvyRa1kxJlqaIFtnRmuX0Qh9r2HpInaRvM+Ug+LRu9ByKN5Phg6g3bK1KlpC1xGFZBEViWgVwIA22GunrU7XqjU5RsB3w8HOqIFHqjoKlXvVyFrupVFnF5rO6vN3GJ4OybGW0EV+ov0oMahqZDLI85l2vru21+0omBCXZBmPTbQKY/gIlzawGHSDapSVBHUHsR62CS521VFslKpkGveWg+HFaRX6XXu550GwYsqXQLbGRlwPRKEydfkQiyPzxW4Jb3BSQ6yuDpFNk+WfMDYXOPtLL0GP21s4q66wZmpcTIuhJlE5jvYFwP3coFtag7XhfCPI6z+O1MzKy6Ba3is93XctZZgDXA9VojKy7KSEZldsDhwIfrrykkKArUBr/WwXVqLCWLrIuRRMzIKHTCt9gpb9caDdg7r2GpVzITpQSwNg6r2+B3bQVMusrZ8p0QTfSyBeJ7SrS98KWryrDm7Rn7iGPgX/haXtIMJx73qA664C7IXYf/meC/kf23t6ZlZRU3QAAAAASUVORK5CYII=");

        // Create the video view
        setBackgroundColor(Color.WHITE);
        setId(430);

        // Setup the video player.
        Context wrapper = new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light);
        this.videoView = new VideoPlayer(wrapper, this);
        // Controls are created from the same config and model and attached to the player before
        // the URI is set.
        controls = new PlaybackControls(context, this.config, model);
        videoView.setPlaybackControls(controls);
        // Uri.parse does no validation, so a malformed URL only surfaces when the player tries to
        // open it.
        videoView.setVideoUri(Uri.parse(videoUrl));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.setLayoutParams(params);
        videoView.setId(431);
        videoView.setZOrderOnTop(true);
        videoView.setOnPreparedListener(this);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion; the retry screen is shown instead.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (VideoWidget.this.logger != null) {
                    // Code -110 is logged as a timeout; any other pair is logged as "unknown
                    // (what,extra)", for example "unknown (1,-1004)".
                    String errorString = (what == -110) ? "timeout" : "unknown (" + what + "," + extra + ")";
                    VideoWidget.this.logger.warning("VideoWidget", "L12E007", "Error reproducing video. Reason: " + errorString);
                }

                showEndScreen();

                return true;
            }
        });

        // Add poster
        posterView = new ImageView(context);
        FrameLayout.LayoutParams posterParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        posterParams.gravity = Gravity.CENTER_VERTICAL;
        posterView.setLayoutParams(posterParams);
        posterView.setImageBitmap(posterBitmap);
        // FIT_XY stretches the poster to fill the widget whatever its aspect ratio.
        posterView.setScaleType(ImageView.ScaleType.FIT_XY);
        posterView.setId(432);
        // Tapping the poster starts the intro. The controls are shown, the poster is removed,
        // loading begins, and playback starts when a network is present; otherwise the 10000 ms
        // timeout is left to fire.
        posterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controls.setFullscreen(true);

                controlsLayout.setVisibility(View.VISIBLE);

                // Show the video and hide the poster.
                if (posterView != null && posterView.getParent() != null) {
                    removeView(posterView);
                }

                // posterView must be null before onTrigger, because onTrigger adds the loading
                // overlay only once no poster exists.
                posterView = null;

                onTrigger();

                videoView.setVisibility(View.VISIBLE);
                introShown = true;

                if (isNetworkAvailable()) {
                    startPlayback();
                }

                // Controls stay hidden until a touch, whose ACTION_DOWN shows them again.
                controls.hide();
            }
        });

        // Black full-size overlay with a 30dp centred spinner; onTrigger attaches it and
        // hideLoading removes it.
        loadingLayout = new LinearLayout(context);
        loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingLayout.setBackgroundColor(Color.BLACK);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.setId(434);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams (this.scaler.dpToPx(30), this.scaler.dpToPx(30)));
        progressBar.setVisibility(View.VISIBLE);
        loadingLayout.addView(progressBar);


        // Create the retry view
        endLayout = new LinearLayout(context);
        endLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        endLayout.setOrientation(LinearLayout.VERTICAL);
        endLayout.setGravity(Gravity.CENTER);
        endLayout.setBackgroundColor(Color.BLACK);
        endLayout.setId(433);

        LinearLayout.LayoutParams messageLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageLP.setMargins(0, this.scaler.dpToPx(10), 0, this.scaler.dpToPx(10));
        messageView = new TextView(context);
        messageView.setLayoutParams(messageLP);
        messageView.setText(this.model.getRetryText());
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.WHITE);
        endLayout.addView(messageView);

        LinearLayout.LayoutParams replayLP = new LinearLayout.LayoutParams(this.scaler.dpToPx(24), this.scaler.dpToPx(24));
        replayLP.setMargins(0, this.scaler.dpToPx(10), 0, this.scaler.dpToPx(10));
        replayIcon = new ImageView(context);
        replayIcon.setLayoutParams(replayLP);
        replayIcon.setImageBitmap(replayBitmap);
        replayIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        endLayout.addView(replayIcon);

        // Set up the replay listener.
        endLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissed = true;
                hideEndScreen();
                onTrigger();

                if (isNetworkAvailable()) {
                    videoView.stopPlayback();
                    // The prepared listener is registered again before openVideo, so the reopened
                    // video reports back to onPrepared.
                    videoView.setOnPreparedListener(VideoWidget.this);
                    videoView.openVideo();
                }
            }
        });

        // Add the video view and controls into the RelativeLayout.
        addView(videoView);
        videoView.setZOrderOnTop(false);
        controlsLayout = controls.createControls();
        RelativeLayout.LayoutParams controlsParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        controlsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        controlsLayout.setLayoutParams(controlsParams);
        addView(controlsLayout);
        // The poster is added last, so it draws above the player and the controls until it is
        // removed.
        addView(posterView);

        // Touch handling. ACTION_DOWN shows the controls and records the start Y. A vertical drag
        // of more than 100 px leaves fullscreen; for example, down at y=200 and a move to y=320
        // gives 120 and sets startY to -1, so the later ACTION_UP does nothing. Otherwise
        // ACTION_UP restores fullscreen only if the controls were already showing before the
        // touch.
        this.setOnTouchListener(new OnTouchListener() {

            // -1 marks a gesture that has no start point or has already been handled by the drag
            // check.
            private float startY = -1;
            private boolean wasShowing = false;
            private int threshold = 100;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                boolean consumed = false;

                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        wasShowing = controls.isShowing();
                        controls.show();
                        startY = event.getY();
                        consumed = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (startY < 0) {
                            break;
                        }
                        if (Math.abs(event.getY() - startY) > threshold) {
                            startY = -1;
                            controls.setFullscreen(false);
                        }
                        consumed = true;
                        break;
                    // ACTION_UP leaves consumed false, and other actions such as cancel fall
                    // through unconsumed.
                    case MotionEvent.ACTION_UP:
                        if (startY < 0)
                            break;
                        if (wasShowing)
                            controls.setFullscreen(true);
                }
                return consumed;
            }
        });
    }

    /**
     * Starts immediately when prepared. Otherwise it only arms the timeout and relies on
     * onPrepared calling back here because introShown or showingPrompt is set.
     */
    private void startPlayback() {
        if (prepared) {
            hideLoading();
            videoView.setOnCompletionListener(this);
            videoView.start();
            controls.show();
        } else {
            // hideLoading's removeCallbacks removes every queued copy of the runnable, including
            // one already posted by onTrigger.
            handler.postDelayed(autoHideRunnable, 10000);
        }
    }

    /**
     * Reveals the player and removes the overlay only when it is attached, but cancels the timeout
     * in every case.
     */
    private void hideLoading() {
        if (loadingLayout.getParent() != null) {
            videoView.setVisibility(VISIBLE);
            removeView(loadingLayout);
            showingPrompt = false;
        }
        handler.removeCallbacks(autoHideRunnable);
    }

    // ActionListener methods
    @Override
    public void onTrigger() {
        if (posterView == null && loadingLayout.getParent() == null) {
            addView(loadingLayout);
            handler.postDelayed(autoHideRunnable, 10000);
        }
    }

    /**
     * The listener's onReady runs on every completion and, once the retry screen has been tapped,
     * on each later end screen.
     */
    public void setChecklistListener(ChecklistEntry listener) {
        this.listener = listener;
    }

    /**
     * Called on player errors. The attach is guarded, so a second error while the screen is up
     * neither adds it twice nor hides the player again.
     */
    public void showEndScreen() {
        // Show the end screen.
        hideLoading();
        if (dismissed && null != listener) {
            listener.onReady();
        }
        if (endLayout.getParent() == null) {
            videoView.setVisibility(INVISIBLE);
            addView(endLayout);
            showingPrompt = true;
        }
    }

    /**
     * The player is made visible even when no retry screen was attached.
     */
    public void hideEndScreen() {
        // Ensure that there is no end screen overlaying the video.
        if (endLayout.getParent() != null) {
            removeView(endLayout);
        }
        videoView.setVisibility(VISIBLE);
    }

    // Completion listener methods for the video.
    @Override
    public void onCompletion(MediaPlayer mp) {
        prepared = false;
        introShown = false;
        videoView.stopPlayback();
        videoView.openVideo();
        controls.setFullscreen(false);
        controls.show();
        controls.setPendingAction(new Runnable() {
            @Override
            public void run() {
                controlsLayout.setVisibility(View.VISIBLE);

                // Show the video and hide the poster.
                if (posterView != null && posterView.getParent() != null) {
                    // After the intro posterView is already null, so this removal is skipped and
                    // only the loading and playback steps take effect.
                    removeView(posterView);
                }

                posterView = null;

                onTrigger();

                videoView.setVisibility(View.VISIBLE);
                introShown = true;

                if (isNetworkAvailable()) {
                    startPlayback();
                }
            }
        });

        if (null != listener) {
            listener.onReady();
        }
    }

    public LinearLayout getControlsLayout() {
        return controlsLayout;
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which yields false; a
     * connecting network counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /**
     * Both blocks are guarded, so a second call does nothing. Afterwards handler, controls and
     * videoView are null, so this should be the last call on the widget.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacks(autoHideRunnable);
            handler = null;
        }
        if (videoView != null && controls != null) {
            controls.releaseUpdates();
            videoView.stopPlayback();
            videoView.setPlaybackControls((PlaybackControls)null);
            controls = null;
            videoView = null;
        }
    }

    public void resume() {
        // Requires a prepared player, an intro that has started, a position saved by pausePlayback
        // and a widget that has not been released. It seeks back and re-shows the controls but
        // does not call start.
        if (prepared && posterView == null && videoView != null && prepared && savedPosition >= 0 && controls != null) {
            videoView.seekTo(savedPosition);
            controls.setVisibility(VISIBLE);

        }
    }
    /**
     * Acts only after the intro has begun on a prepared player. For example, playing at position
     * 42000 stores 42000 with wasPaused false, while an already paused video stores its position
     * with wasPaused true.
     */
    public void pausePlayback() {
        if (prepared && posterView == null) {
            controls.setVisibility(INVISIBLE);
            savedPosition = videoView.getCurrentPosition();
            wasPaused = !videoView.isPlaying();
            videoView.pause();
        }
    }
    // MediaPlayer.OnPreparedListener methods
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (null != logger) {
            logger.verbose("VideoWidget", "L12E006", "Video successfully prepared!");
        }
        prepared = true;
        if ((introShown && !wasPaused) || showingPrompt) {
            startPlayback();
        }
        hideLoading();
        // After a pause the video stays stopped. The controls' progress is moved to the saved
        // position and the flag is cleared, so later prepares may auto-start again.
        if (wasPaused) {
            if (prepared) {
                controls.updateProgressAt(savedPosition);
            } else {
                handler.postDelayed(autoHideRunnable, 10000);
            }
            wasPaused = false;
        }
    }

    /**
     * The null check lets this be called after release; fullscreen is left only if it is on.
     */
    public void dismissControls() {
        if (controls != null && controls.isFullscreen()) {
            controls.setFullscreen(false);
        }
    }
}
