package com.taltelin.mobile.healthyshopper.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.TestHealthyShopperApplication;
import com.taltelin.mobile.healthyshopper.ui.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anEmptyCommentIsRefusedAndAWrittenOneReachesTheServer() {
        Screens.signIn("ana@example.com", "greens123", "taltelin");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        shadowOf(landing).clickMenuItem(R.id.menu_feedback);
        Intent opened = shadowOf(landing).getNextStartedActivity();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ana@example.com", ((EditText) feedback.findViewById(R.id.customer_email)).getText().toString());

        EditText comment = feedback.findViewById(R.id.customer_feedback);
        comment.setText("Love it");
        comment.setText("");
        assertFalse(feedback.findViewById(R.id.submit_button).isEnabled());
        assertEquals(app.getString(R.string.feedback_error_message),
                ((TextInputLayout) feedback.findViewById(R.id.customer_feedback_layout)).getError().toString());

        comment.setText("The dietary tags help me shop.");
        assertTrue(feedback.findViewById(R.id.submit_button).isEnabled());
        feedback.findViewById(R.id.submit_button).performClick();
        Await.until(feedback::isFinishing);
        assertEquals(app.getString(R.string.feedback_confirm_message), ShadowToast.getTextOfLatestToast());
        JsonObject sent = TestHealthyShopperApplication.server().comments().get(0);
        assertEquals("The dietary tags help me shop.", sent.get("comment").getAsString());
        assertEquals("ana@example.com", sent.get("customerEmailAddress").getAsString());
        assertEquals("40011112222", sent.get("loyaltyCardIdentifier").getAsString());
    }

    @Test
    public void theCallButtonOpensTheDialerAtItsNumber() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.call_rep_button).performClick();
        Intent dial = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + app.getString(R.string.customer_service_phone), dial.getDataString());
    }

    @Test
    public void aRecreatedFormStillSubmits() {
        ActivityController<FeedbackActivity> form = Robolectric.buildActivity(FeedbackActivity.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.get().findViewById(R.id.customer_email)).setText("guest@example.com");
        ((EditText) form.get().findViewById(R.id.customer_feedback)).setText("Sent after turning the phone.");
        form.get().findViewById(R.id.submit_button).performClick();
        Await.until(() -> !TestHealthyShopperApplication.server().comments().isEmpty());
        assertEquals("guest@example.com", TestHealthyShopperApplication.server().comments().get(0).get("customerEmailAddress").getAsString());
    }
}
