package com.zalviria.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

/**
 * The tutorial video's player inside a VideoWidget: a VideoView that drives its PlaybackControls
 * and reports a load that takes too long as a timeout error (-110).
 */
public final class VideoPlayer extends VideoView {
    private Uri videoUri;
    private MediaPlayer.OnErrorListener errorListener;

    public VideoPlayer(Context context, VideoWidget widget) {
        super(context);
    }

    public void setVideoUri(Uri uri) {
        this.videoUri = uri;
        setVideoURI(uri);
    }

    /**
     * Opens the video again from its address, e.g. after stopPlayback.
     */
    public void openVideo() {
        if (videoUri != null) {
            setVideoURI(videoUri);
        }
    }

    public void setPlaybackControls(PlaybackControls controls) {
        if (controls != null) {
            controls.setMediaPlayer(this);
        }
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
        super.setOnErrorListener(listener);
    }

    public void onLoadTimeout() {
        if (errorListener != null) {
            errorListener.onError(null, -110, 0);
        }
    }
}
