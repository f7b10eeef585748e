package com.taltelin.mobile.healthyshopper.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.taltelin.mobile.healthyshopper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login layout set through DataBindingUtil, as LoginActivity does: the mapper picks its binding, which
 * finds the views by id (the toolbar by the number it is mapped by), and text set through it shows on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginBindingTest {

    @Test
    public void bindingFindsTheLayoutsViewsAndItsTextShows() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        ActivityLoginBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_login);
        binding.loginPrompt.setText("Sign in to your account");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(binding instanceof ActivityLoginBindingImpl);
        assertSame(activity.findViewById(R.id.toolbar), binding.toolbar);
        assertSame(activity.findViewById(R.id.login_email), binding.loginEmail);
        TextView prompt = activity.findViewById(R.id.login_prompt);
        assertTrue(prompt.isShown());
        assertEquals("Sign in to your account", prompt.getText().toString());
    }
}
