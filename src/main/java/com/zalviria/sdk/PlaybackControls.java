/*
 * Builds a horizontal control bar in code (play/pause button, seek bar, remaining-time label and
 * fullscreen button) and drives it from a MediaPlayerControl supplied through setMediaPlayer.
 * Visibility is handled by fading the bar's alpha rather than through MediaController's own
 * window: show fades the bar in and restarts a main-thread hide timer that fades it out only while
 * playback runs, and isShowing reads the alpha back. Progress is pushed once per second by a
 * self-reposting runnable that stops whenever playback pauses or the user drags the seek bar, and
 * show starts it again. The seeking flag is shared state that blocks bar writes and icon swaps
 * during a drag. createControls must run before show, hide or isShowing, since those dereference
 * the bar without a check.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Formatter;
import java.util.Locale;

/**
 * Custom {@link MediaController} with a play/pause button, a seek bar, the remaining time and a fullscreen toggle.
 * <br>
 * Icons are taken from {@link VideoIntroConfig}, with built-in images as fallback.
 */
final public class PlaybackControls extends MediaController {
    /**
     * Set by setMediaPlayer; the paths that check it return early while it is null.
     */
    private MediaPlayerControl player;
    /**
     * The bar built by createControls; its alpha is the only visibility state this class keeps.
     */
    private LinearLayout controlsView;
    private ImageView fullscreenButton,
                      playButton;
    private ProgressBar progressBar;
    private TextView timeLabel;
    private StringBuilder timeBuilder;
    private Formatter formatter;
    /**
     * seeking is true from onStartTrackingTouch to onStopTrackingTouch; fullscreen changes only
     * through setFullscreen.
     */
    private boolean seeking,
                    fullscreen;
    /**
     * uiHandler runs the hide timer; progressHandler is created in initViews and nulled by
     * releaseUpdates, which turns scheduleProgressUpdates into a no-op.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()),
                    progressHandler;
    private Runnable hideRunnable,
                     progressUpdater,
                     pendingAction;
    private OnClickListener playClickListener,
                            fullscreenClickListener;
    private SeekBar.OnSeekBarChangeListener seekListener;
    private VisibilityListener fullscreenListener;
    private Bitmap playIcon, 
                   pauseIcon,
                   expandIcon,
                   collapseIcon;
    private VideoIntroConfig iconSource;
    private DensityConverter dpScaler;
    /**
     * UPDATE_INTERVAL is both the progress tick in ms and the ms-per-second divisor in formatTime;
     * SEEK_DIVISOR is the seek bar maximum, so bar progress is in thousandths of the duration.
     */
    private final static int UPDATE_INTERVAL = 1000,
                             HIDE_TIMEOUT = 4000,
                             FADE_OUT_TIME = 300,
                             FADE_IN_TIME = 300,
                             SEEK_DIVISOR = 1000;
    private final static float VISIBLE_ALPHA = 0.8f,
                               INVISIBLE_ALPHA = 0f;
    private Context context;

    private void initViews() {
        if (playButton != null) {
            playButton.requestFocus();
            playButton.setOnClickListener(playClickListener);
        }

        if (fullscreenButton != null) {
            fullscreenButton.requestFocus();
            fullscreenButton.setOnClickListener(fullscreenClickListener);
        }

        if (progressBar != null) {
            if (progressBar instanceof SeekBar) {
                ((SeekBar) progressBar).setOnSeekBarChangeListener(seekListener);
            }
            // Progress stays on a 0..1000 scale whatever the duration; updateProgress,
            // updateProgressAt and the seek listener all convert through this scale.
            progressBar.setMax(SEEK_DIVISOR);
        }
        
        timeBuilder = new StringBuilder();
        // The formatter appends into timeBuilder, so formatTime must clear the builder before each
        // use.
        formatter = new Formatter(timeBuilder, Locale.getDefault());
        
        progressHandler = new Handler(Looper.getMainLooper());
        PlaybackControls self = this;
        progressUpdater = new Runnable() {
            @Override
            public void run() {
                // The chain ends here without reposting; show and toggleFullscreen restart it
                // through scheduleProgressUpdates.
                if (self.seeking || !self.player.isPlaying()) {
                    return;
                }

                self.updateProgress();
                // Reposting itself after each update keeps the ticks going once per second while
                // playback continues.
                self.progressHandler.postDelayed(self.progressUpdater, UPDATE_INTERVAL);
            }
        };
    }

    /**
     * With a pending action set, the press runs that action once and clears it instead of
     * toggling, and the icon is left unchanged; otherwise playback flips and the icon follows.
     */
    private void togglePlayback() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
            return;
        }

        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        
        updatePlayIcon();
    }

    private void scheduleProgressUpdates() {
        // Every view and the handler must exist, so this does nothing before createControls or
        // after releaseUpdates.
        if (controlsView != null && playButton != null && player != null && progressBar != null && progressHandler != null) {
            progressHandler.post(progressUpdater);
        }
    }

    /**
     * Example: 3725000 ms is 3725 s, giving seconds 5, minutes 2 and hours 1, so "1:02:05"; 65000
     * ms gives "01:05" because the hour part is dropped when zero.
     */
    private String formatTime(int timeMs) {
        int seconds = timeMs / UPDATE_INTERVAL % 60;
        int minutes = timeMs / UPDATE_INTERVAL / 60 % 60;
        int hours = timeMs / UPDATE_INTERVAL / 3600;
        // Without clearing, each formatted string would be appended after the previous ones.
        timeBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Returns the current position in ms, or 0 when no player is set.
     */
    private int updateProgress() {
        if (player == null) {
            return 0;
        }
        
        int position = player.getCurrentPosition();
        int duration = player.getDuration();

        // When the duration is unknown the playhead position is left intact.
        int timeLeft = duration - position;

        // While seeking, the bar follows the user's drag, so only the label is updated.
        if (progressBar != null && !seeking) {
            if (duration > 0) {
                // Long arithmetic keeps position*1000 from overflowing an int past about 35
                // minutes; e.g. 30000 of 120000 ms gives 250.
                progressBar.setProgress((int) ((long) position * 1000L / (long) duration));
            }

            int percent = player.getBufferPercentage();
            // Buffer percentage 0..100 times 10 maps onto the 0..1000 bar scale, e.g. 40% becomes
            // 400.
            progressBar.setSecondaryProgress(percent * 10);
        }

        if (timeLabel != null && duration > 0) {
            // Shows the time left, e.g. 120000 - 30000 = 90000 ms becomes "01:30".
            timeLabel.setText(formatTime(timeLeft));
        }

        return position;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        updatePlayIcon();
    }

    public void setFullscreen(boolean on) {
        // Needs both a player and a listener and ignores calls that do not change the state, so
        // the listener hears each transition once.
        if (player != null && fullscreenListener != null && on != fullscreen) {
            this.fullscreen = on;
            updatePlayIcon();
            fullscreenListener.onVisibilityChanged(on);
            // The fullscreen icon is swapped only once the bar has been created.
            if (controlsView != null && fullscreenButton != null && player != null) {
                fullscreenButton.setImageBitmap(this.fullscreen ? collapseIcon : expandIcon);
            }
        }
    }

    @Override
    public void show() {
        // Removing the pending callback first restarts the countdown from this interaction rather
        // than stacking a second timer.
        uiHandler.removeCallbacks(hideRunnable);
        uiHandler.postDelayed(hideRunnable, HIDE_TIMEOUT);
        // Fades in through the view's alpha animator rather than showing MediaController's own
        // window.
        controlsView.animate().alpha(VISIBLE_ALPHA).setDuration(FADE_IN_TIME);
        updatePlayIcon();
        scheduleProgressUpdates();
    }

    @Override
    public void show(int timeOutms) {
        // The timeout argument is ignored; the fixed HIDE_TIMEOUT always applies.
        show();
    }

    /**
     * Resets the bar and label to zero; progressBar and timeLabel are dereferenced, so
     * createControls must have run.
     */
    public void setPendingAction(Runnable action) {
        pendingAction = action;
        progressBar.setProgress(0);
        timeLabel.setText("00:00");
    }

    @Override
    public void hide() {
        // Only fades the bar out; the hide timer keeps running.
        controlsView.animate().alpha(INVISIBLE_ALPHA).setDuration(FADE_OUT_TIME);
    }

    /**
     * With progressHandler null afterwards, scheduleProgressUpdates does nothing, so ticks stay
     * stopped until createControls builds a new handler.
     */
    public void releaseUpdates() {
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressUpdater);
            progressHandler = null;
            progressUpdater = null;
        }
        uiHandler.removeCallbacks(hideRunnable);
        hide();
    }

    @Override
    public boolean isShowing() {
        // Still counts as showing during a fade-out until the alpha reaches zero.
        return controlsView.getAlpha() > INVISIBLE_ALPHA;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews needs the views built by createControls; an inflated controller without them
        // skips setup.
        if (controlsView != null) {
            initViews();
        }
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no player, every key is consumed, including volume and back.
        if (player == null) {
            return true;
        }

        int keyCode = event.getKeyCode();
        // Only the first down event counts, so key repeats and up events never toggle playback
        // again.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_SPACE:
                if (uniqueDown) {
                    // Toggles, then reveals the bar and returns focus to the play button.
                    togglePlayback();
                    show();
                    if (playButton != null) {
                        playButton.requestFocus();
                    }
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (uniqueDown && !player.isPlaying()) {
                    player.start();
                    // Refreshes the icon here because player.start bypasses togglePlayback.
                    updatePlayIcon();
                    show();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_STOP:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (uniqueDown && player.isPlaying()) {
                    player.pause();
                    updatePlayIcon();
                    show();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                // Volume keys go to default handling without revealing the bar.
                return super.dispatchKeyEvent(event);
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                // Back and menu leave fullscreen only when it is on; either way the key is
                // consumed.
                if (uniqueDown && fullscreen) {
                    setFullscreen(false);
                }
                return true;
            default:
                // Any other key reveals the bar and then falls through to default handling.
                show();
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show();
        // Returning false leaves the trackball event unconsumed.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        show();
        // Touches on the controller reveal the bar and are consumed.
        return true;
    }

    /**
     * Create a new controller and set the fullscreen visibility listener.
     * 
     * @param context Container context.
     * @param listener Fullscreen visibility changes listener.
     * @param videoIntroConfig Source of the play, pause and fullscreen icons.
     */
    public PlaybackControls(Context context, VisibilityListener listener, VideoIntroConfig videoIntroConfig) {
        // The private constructor builds the hide timer and listeners first; the icons are decoded
        // here before createControls uses them.
        this(context, true);
        dpScaler = new DensityConverter(context);
        this.fullscreenListener = listener;
        this.context = context;
        this.fullscreen = false;
        this.iconSource = videoIntroConfig;
        // Each icon comes from the config with the inline string as fallback; later code only
        // swaps between these four bitmaps.
        this.playIcon = BitmapUtils.decodeBase64Image(iconSource.getPlayIcon(),
                "image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAD8AAABFCAYAAAD95j54AAAAAXNSR0IArs4c6QAABTpJREFUeAHtm3toHEUcx3OPpKeJJliUYlBJQIlSERUFDShq3iT+oUYKlhoFo6AoimnaBu2BFotWrVpQKZX4jG0qSRvyPmkrRuojEB8hrU2TgkFU1IvvmFwSP3PNhL1jve7t7d4+roHJzM7sTubz/f3mN7OTu6ys0z+ZqYBHYldXV6+IRCI7uV65uLj4cigU6pdtbs2X4cvLyyuAVgKHPB5P0+Dg4Ihb4b0SDNBzZHkpLyMfLisre7OiouKCuDZXXC7Dq9HgCaJ93cLCwrd4xlaEyFe7z6l1CeEVUAGEaOb6OCI8Ul9fn6Noc2xRK7wEFMFwezgcHsML7qS8HDPkDU7Kk4WXbMUUdhMLDpNukJVOy/XCRzmx/LXEg0NMhX2IUJJR8BIWEW4lfYMIr9XU1KyS9XbPU7K8Eg54H+n+2dnZY8SDzXhCrrLdjmXD4BVweZSDTIdxBGhkZfAp2mxVNANeAq5CgNenp6e/RoQ6WWmn3Ez4KCdT4VJE2E88OFhVVXVNRsFLWES4kRenTxGhDU8okvVW5qZbPg7OgwhrSEcIii9UVlbGv0/E3W7uZbrhozTAi+3xo/Pz88fxgqaGhoaAuZjqvVsCrxhKAfHg2ampqaNMh7WIktbtstXwUocLAX8bAYZJt8hKs3O7wEvOKxEhRDzoJV0uK83K7QYvOas4XBnBC96ora0tlJVG53aFz8IDvKR7ZmZmjiHCFs4Yz84YeAXoGYiwiT3COFPhocbGxmxFW0pF21o+ngoBzqXulcnJyVH2B7fHt+u5dgy8hEOEi9kf7MULPmGPcL2s15M7Dl4BeR17hCHiwQecIVyiqNdcdDJ8FBJPuI0zhFFE2IEnnKeZnBsdD78E60eEB/EEERRb6urqztQiglvgJetZFJ4WyyNecG8wGEzIl7BR9ui0HC84Hy/YNTQ09CUiVP/f+F0JL2ERYTUi9BAPPmR5vErWy9zV8BISEW5mefyCePAOK8NFst4vCxmQi9flu+bm5u5AhBeLi4ufzCT4qH3xghUUNkxMTEQywu1VvHqRurGMg+dVeZh0E588eS9j3B7gE7h8y8DAQBtlYXnX7PBUPPtkFaBh0uN+v79EWFuCi1bXWh7If+HbkZOTs6W7uzt8UorY326EFy7d5vP5Wvr6+k7E4sZeuQ3+gNfrbWJeD8diql+5Ah4XHyWYNTOnu9Ux1WsdvdQB/T3pvoKCgiuSBRdyONXyfwD9XCAQeL6rq+tvdbueutZp8BGQdjKvg8zrn06Nl/gOJ8F3slZvIIIfTYykvdX28Lj3YYJZE3P6Y+1Y2u60LTzQ46SNuPdebSjJ32XHaP8zc/rhoqKiy8wEF1LZyfL/YOntzOutvb29vydvx+SfsBwe4AWG/RbQTwA9lTyC/icshQe8nz34eiL4V/oR9D9pCTzQI6T1zOlB/UNP/cm0BjyAv8PSd5eWll5tNbiQLl2W/w3wZwoLC19qbW2d6e9XfpUndQvq7cFUeIBnGdireXl5T3V0dPyid5BmPWcaPOB7OEXZyCnKhFmDT7Vfw+GB/kgcKODan6U6OLOfNwwe6CMMtpnv4e03e9BG9W9EtP8R8Ac4UFjtJHAhoG7LA/wXaVt+fv629vb2P42yRjr7SRoe4HleMXdlZ2dv7unp+SGdgzX6byUFD3jX0kHhmNEDsaI/rfCfAy6+VHzIikGa9TcTwgM8SdrEsrWbPPr/LbMGYkW/y9Eedx6XAwD0V9bqx4jgJezB33cjuGCN+XA/H94RXwFZmZub+25nZ+e0FON07kIF/gNgMMuQScW06gAAAABJRU5ErkJggg==");
        this.pauseIcon = BitmapUtils.decodeBase64Image(iconSource.getPauseIcon(),
                "image/png;base64,iVBORw0KGgoAAAANSUhEUgAAADwAAAA8CAYAAAA6/NlyAAAAAXNSR0IArs4c6QAAATtJREFUaAXtm7ENgzAURG0LZYrsQpWCNTJY1qBIxS6ZIrJE/CVEwRXxtyyK42iA0+f4d4+WOE3TPef8CiGM67reyrnLEWP8FqNlGIbnPM+fGtMzdkkWtgR99Axr4czPfLcya/KGM3ZJZZOxapv2IY+/Z7ZlozH1JnvcwuPvmT2+p+be/I3wpQ4FZsctwiJM1oA+aTKgEEeEoRIyQYTJgEIcEYZKyAQRJgMKcUQYKiETRJgMKMQRYaiETBBhMqAQR4ShEjJBhMmAQhwRhkrIBBEmAwpxRBgqIRNEmAwoxBFhqIRMEGEyoBBHhKESMkGEyYBCHBGGSsgEESYDCnFEGCohE0SYDCjEuR7h7YcqaKKX4PH3zLbsZ/5GeGl52PGMx98z61hhH12S/SpXkr97t2t+5mv+++v+XJyxyw8EDFtv7gaXeAAAAABJRU5ErkJggg==");
        this.expandIcon = BitmapUtils.decodeBase64Image(iconSource.getFullscreenIn(),
                "image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAD8AAAA/CAYAAABXXxDfAAAAAXNSR0IArs4c6QAABeZJREFUaAXtmmtoHFUUgLu78VHij0R8III1m1TE1hdi/ySKbbPJJmmaVJuKWkwqiI9CoH/sLyEIgiBCUSg0gtD6+pGatFKbd6wIQQ34ABFFk6CY+KAaY01Dkk3W74Sd7SbZ6d7Nnt25oR0Y5s6dO+ee75xznzPr1l0+Lk0L+GzGDoVCB9GvkbNAQc//kNFeVFT0Ymtr65zIy1MQmhUR5eXl+6LR6CvKwg+Ojo6eR+ZLItevLFxT3HZNYY4sDBp20tbC+3y+Lx0lla9XO/KshS8tLX0dA3Q7imbjai18S0tLJC8vrw4DnM4GuMi0Fl6U6+zsnCkoKNhF8pTcax9WwwtsW1vbbGFh4SMkT15y8I4BgsFgA02gQ9MA1nvegZWJCZ3gHu7VImDNwIsRBgcHb+KyWdIax5qBZ8Z3y8LCwhmgizXARcaagA+Hw7fS3j9B36AWuMixdm7vQFZUVBRFIpGPud/g5GldrfZ8VVVVMXNx8bg6uBjQWs+znN04NzcnHr9ZFM3GYaXnq6urbwP2DKcxuN/vf4F+4Ug6RrLO87Tx2/H4AOEuw5rpcaCnp+cQ7/iImHleet7kRas8Txu/Q4azdMDxeHNfX98hgcXzUdL7Sb6xpuDx+OZYr36jieKUiQK+H4+vAMUAzTxbNMjFZFnhecbxu/C2hPoNF1M24VkULz8H+OGEvCVJnh2gzGtLMrkh7ycnL+AkvLrSRu8h1Pup/zpDHaKUewbvtqYqPzIy0lNcXOwH+AHKcvH9xtk0PDx8Vt71dPdW2jih/ikevzYVyKKyPt8Cyj+NV98yKe+UqaysLMHAG9gcGWKP4F8n39Penl79WRRJB/wpwI86ypteu7u7JdTj4e6852mbp1N6F0WmHWXcrnhbhq/G1YC7yZR8T+GB+RywWs7zbkoKOM3iyd7e3nfcyqw231N4URqofiJgB5BTSSAi5D9B5/ZekmcZZ3na4SVqzzj/IB4+zZkfy49glMeIjuOJ5TTT1sALFBsWZXj6QwwgHxb24vF2TVjrZTU0NFzD0GQ0AmQKk1XPM4EpRcFmPHkML36UqbLa72cNnjYcYmIhO63rpcfmuo/O7W1tgEzkZWV6S9iGHfCYcjLFrCspKfmZqeU3mSis+a46PKFeTZjLx4X419CYwhJlOzHArxjgK02I1cpShSfUa1GkHfirXBTy8WwnX1/GWXRk6xO0S9Urs9XaPKFeNz8/30YVV6ysZmkOTUAWKCWM4aNLn+T2TmWGx/j8sCm44OH9qfz8/PjqKrfIF2pbXNXV1NQEZ2dnXyU7iGInysrKXpbv4xeKuacI9d10bu9TwnSFKD8GVXd0dPzlLjU3T3xMKgITExPfUZ3smDrHCdrlHuevJSdz+RXwRwGXBYcp+DmmrGHCfXC5LC/u/ZOTkxupOBFc9Kjnr6XjGOZKN6UI9ceJElmSGoHTxiXMK2wBFy5/IBBYL4nlh/TKRMQH7Las6LkZzvYCc4wypqPFP3g8xCzvs+X1eHmfqsPbwTZTR6IBCPVGFD5qCo6RJjhD7KZ84SVosrpThiyQVRjgZFNTU/34+LiE+pucqYy2WBfQf4vHAfd8TF8VvLwEbOXY2NgQ103cms4NpDcvB/xrkWHjYeRBURxw+SPCFPwsO6XbWMhYCy5MKcNeCqVzEOp/cm7v6ur6Np33vChr7HlD5f7A41sZzqwHFx5Nz/9O57aVjwLfGxrK82IqnifMx/H4Q3h8zYCL5VXgkVNHG//Bc1emqYAKPCPB4fr6+oI06/a8uAo8FPdPTU31sTos9JwoDQW04GUecN/MzEx/rrad02B0LaoGH6vhXpa4A7W1tabf2l0Vy8UDbXiJgLunp6cHWAxdnwuATOpQh48pcyeLoVPsBmnOIzLhTPquHyXlNw/1gwjYwl/SW9QFKwpkUub/hUnKgqLMuCja/7n4jYWJAB8Qptmvk89J2zT1w6BH2LlJ698ZzfpNZMWXqOzQyJJVTtOtqaTy8XaUqe6PzPiGkha4nGmHBf4HnDQB+K0Tf/wAAAAASUVORK5CYII=");
        this.collapseIcon = BitmapUtils.decodeBase64Image(iconSource.getFullscreenOut(),
                "image/png;base64,iVBORw0KGgoAAAANSUhEUgAAADwAAAA8CAYAAAA6/NlyAAAAAXNSR0IArs4c6QAAA19JREFUaAXd2j2LE0EYB3B3EwiXRLzOwtYrrNVGFESSqBBDSgux8ETsFT/E4QdQwUZs7EIImOTgEBQt7rRVuGtF7E6SGAIh8f/ETJgku8/ubDa3MzOw7Pvs/ObZyU5m1zllWapWq5u9Xu8NWFupVOpBs9n8IhMdecX0ZcJ2u902HJenlo7rurfa7fZnYbMG7IEVxjm0FWAGu4Q2Hjxts7vj8fiS0PnMO+l0+qbRYAXspA4cx/nh+tSG9ptVsVPQYWIRLhQKZ1CIHdT6Ncy/bmxsPK3X67/D1HRE7H4+ny8lGeGXwD1C27uA6V6/3/9ULpfPBYFXwdZqtePEwIjsHRkH9PnBYPCBQ6+KpeslBgYwK4NpmUNHwaJSD+g2psiKayUGFgVYnHuho2JzuVxRxtK1kvzRGi9i5XVE5yiTyVzHsxNd416Y5+zsdIqsF5YOSM+O0mxBRBrt+hjLQZ0KufT7wM7dxvJObcFUSELLhQ1ankbWF0vna9eGg1B++7nbWD7HCnBYLMGNB6tgjQerYo0GR8EaDUbhN4fDYY4QKsnYNiye01zf26sijAUTJgraaHAUtPFgVbQVYBldqVTO0rpfsgZMQGrTGDl57oel7YmB8RwdcAVbYd9F7tzEwCjUHlewqPsQ5Y/cuUmCHyLK7+OKNPL5C+g7TM84MDviQUOpyOgFMqig5pbGoLiMvfZNcXt4wbXdarV+eR2z7m1BEd4B9G4cWIIgnwym26PR6PW6YX75s2BEhAbJ15FurCPTMHmyYETjW5hMVI+hSKueE9fxLDibzT5BlI/iupgO+bBgetdDQ6U2oVkwRaTRaPy0CR0Itg0dCmwTOjTYFrQSmND0rgezP7RsYlICS2/x2H8kOldEaLCEVXmxpZ09FNgWLNV+INgmbCDYNiwLjoJFF/RA926o5y0dFUufGejeDV0Cr4KlD0h073vPgVfFUhuhpDN6Bo4L+5/Mo9HOacAtkTQBx40VEibSdXHMSc/ddWEFhND4cPQqovoW03dsf4Uhnsdi/0nPnWKxWEcB5r575AqBQvt+9MWdp8s+uqW3whbGdCw5XSC2Me8EoW3AknHy5qFUKl3B4HgT66e94LZgZ2Ba8EPbhJ0De6Ftwy6BBRq/2vTu5xB94/uL3xvTMSanf14fHxJosqhNAAAAAElFTkSuQmCC");
    }

    private PlaybackControls(Context context, boolean useFastForward) {
        // Always passes true to MediaController.
        super(context, true);
        PlaybackControls self = this;
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                // Hides only while playing, so a paused video keeps its controls; the runnable
                // reposts itself either way, checking every four seconds.
                if (self.player != null && self.player.isPlaying()) {
                    self.hide();
                }
                self.uiHandler.postDelayed(self.hideRunnable, HIDE_TIMEOUT);
            }
        };

        playClickListener = new OnClickListener() {
            public void onClick(View v) {
                togglePlayback();
                show();
            }
        };

        fullscreenClickListener = new OnClickListener() {
            public void onClick(View v) {
                toggleFullscreen();
                show();
            }
        };

        seekListener = new SeekBar.OnSeekBarChangeListener() {
            // Records whether playback was running when a drag began, so it can resume afterwards.
            private Boolean wasPlaying = false;
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                if (player == null) {
                    return;
                }
                
                // Ignores changes made by code such as updateProgress and updateProgressAt,
                // reacting only to the user.
                if (!fromUser) {
                    return;
                }
                
                long duration = player.getDuration();
                // progress*duration is computed in long. Example: progress 500 with 120000 ms
                // gives 60000; progress 1000 gives min(119000, 120000) = 119000, keeping the seek
                // one second before the end.
                long newposition = Math.min(duration - 1000L, progress * duration / SEEK_DIVISOR);
                player.seekTo((int) newposition);
                // Because seeking is set during a drag, this refreshes only the remaining-time
                // label.
                self.updateProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Cancelling any running fade and forcing the visible alpha keeps the bar on
                // screen while dragging.
                self.controlsView.clearAnimation();
                self.controlsView.animate().cancel();
                self.controlsView.setAlpha(VISIBLE_ALPHA);
                seeking = true;
                wasPlaying = player.isPlaying();
                // Pauses during the drag; seeking also stops the progress ticks and icon swaps.
                player.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // seeking is cleared before updateProgress so the bar takes the final position.
                seeking = false;
                self.updateProgress();
                if (wasPlaying) {
                    player.start();
                    updatePlayIcon();
                }
                // show restarts the hide countdown and the progress ticks.
                show();
            }
        };
    }

    /**
     * Hide the default controller, move the timeline marker and the remaining time to the given position and show the
     * controls again.
     */
    public void updateProgressAt(int position) {
        // MediaController's hide removes the base controller's own popup, not the custom bar.
        super.hide();
        if (player.getDuration() > 0) {
            // Example: position 45000 of 180000 ms gives 250, and the label shows 135000 ms as
            // "02:15".
            long newPos = position * 1000L / player.getDuration();
            progressBar.setProgress((int) newPos);
            if (timeLabel != null && player.getDuration() > 0) {
                int timeLeft = player.getDuration() - position;
                timeLabel.setText(formatTime(timeLeft));
            }
        }

        show();
    }

    /**
     * Update play/pause button icon to display the proper state.
     */
    public void updatePlayIcon() {
        // Skipped during a drag; onStopTrackingTouch sets the icon once seeking is cleared.
        if (controlsView == null || playButton == null || player == null || seeking) {
            return;
        }

        if (this.player.isPlaying()) {
            playButton.setImageBitmap(this.pauseIcon);
        } else {
            playButton.setImageBitmap(this.playIcon);
        }
    }

    /**
     * Toggle video playback fullscreen mode.
     */
    public void toggleFullscreen() {
        // Restarts the progress ticks in case the chain had stopped.
        setFullscreen(!fullscreen);
        scheduleProgressUpdates();
    }

    /**
     * Whether video is playing in fullscreen.
     * @return True if video is playing on fullscreen, false if it is on inline mode.
     */
    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Create the control bar: play button, seek bar, remaining time and fullscreen button.
     * @return Layout holding the controls.
     */
    public LinearLayout createControls() {
        // Each call builds a new bar, and the view fields then point to the newest views.
        controlsView = new LinearLayout(context);
        LinearLayout.LayoutParams controlsParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        controlsView.setLayoutParams(controlsParams);
        controlsView.setBackgroundColor(Color.WHITE);
        // Starts visible at 0.8 alpha, so isShowing is true right after creation.
        controlsView.setAlpha(VISIBLE_ALPHA);

        // One 50dp-square params object is shared by both buttons.
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                dpScaler.dpToPx(50.0F),
                dpScaler.dpToPx(50.0F));
        buttonsParams.gravity = Gravity.CENTER;

        playButton = new ImageView(context);
        playButton.setImageBitmap(playIcon);
        playButton.setLayoutParams(buttonsParams);
        playButton.setPadding(dpScaler.dpToPx(10.0F), dpScaler.dpToPx(10.0F), dpScaler.dpToPx(10.0F), dpScaler.dpToPx(10.0F));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageBitmap(expandIcon);
        fullscreenButton.setLayoutParams(buttonsParams);
        fullscreenButton.setPadding(dpScaler.dpToPx(10.0F), dpScaler.dpToPx(10.0F), dpScaler.dpToPx(10.0F), dpScaler.dpToPx(10.0F));

        progressBar = new SeekBar(context);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER;
        // Weight 1 gives the seek bar whatever width the fixed-size buttons and label leave.
        progressParams.weight = 1.0f;
        progressBar.setLayoutParams(progressParams);
        
        timeLabel = new TextView(context);
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(
                dpScaler.dpToPx(50.0F),
                LayoutParams.WRAP_CONTENT);
        timeParams.gravity = Gravity.CENTER;
        timeLabel.setLayoutParams(timeParams);
        timeLabel.setGravity(Gravity.CENTER);
        timeLabel.setText("00:00");

        controlsView.addView(playButton);
        controlsView.addView(progressBar);
        controlsView.addView(timeLabel);
        controlsView.addView(fullscreenButton);

        // Wiring runs after every view exists so the listeners attach and the bar maximum is set;
        // it also creates the progress handler that scheduleProgressUpdates needs.
        initViews();
        return controlsView;
    }
}
