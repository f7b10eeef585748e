package com.taltelin.mobile.healthyshopper.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.ui.LandingActivity;
import com.taltelin.mobile.healthyshopper.ui.login.BannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class GuestHouseholdFragmentTest {

    @Test
    public void aGuestSeesTheLoopingVideoAndIsAskedToSignIn() {
        LandingActivity landing = Screens.landingAt(0);
        View root = landing.getWindow().getDecorView();

        VideoView video = root.findViewById(R.id.dashboard_video);
        Uri uri = Uri.parse(shadowOf(video).getVideoURIString());
        assertEquals("2131755012", uri.getLastPathSegment());
        assertEquals("raw/guest_dashboard_video", landing.getResources().getResourceName(2131755012).split(":")[1]);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        MediaPlayer player = new MediaPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());

        root.findViewById(R.id.sign_in).performClick();
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(111, next.getIntExtra("key_launch_flow", -1));
        assertTrue(root.findViewById(R.id.create_account).isShown());
    }
}
