package com.taltelin.mobile.util;

import static com.taltelin.mobile.healthyshopper.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.ui.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareScoreUtilsTest {

    @Test
    public void sharingTheScoreSendsAnImageOfItThroughTheScreenshotProvider() throws Exception {
        Screens.signIn("ana@example.com", "greens123", "taltelin");
        LandingActivity landing = Screens.landingAt(0);
        View root = landing.getWindow().getDecorView();
        Await.until(() -> text(root, R.id.score_card_score).equals("715"));

        root.findViewById(R.id.score_share_button).performClick();
        Intent chooser = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.taltelin.mobile.healthyshopper.screenshots/screenshots/MyOptupScore.png", image.toString());
        // Read through the provider, as the receiving app does.
        Bitmap bitmap = BitmapFactory.decodeStream(landing.getContentResolver().openInputStream(image));
        assertEquals(720, bitmap.getWidth());
    }
}
