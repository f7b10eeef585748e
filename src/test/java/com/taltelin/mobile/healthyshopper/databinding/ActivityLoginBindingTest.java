package com.taltelin.mobile.healthyshopper.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.taltelin.mobile.healthyshopper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login layout bound as DataBinderMapperImpl binds a view tagged "layout/activity_login_0":
 * the binding finds the views by id (the toolbar by the number it is mapped by) and the text set
 * through it shows on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginBindingTest {

    @Test
    public void bindingFindsTheLayoutsViewsAndItsTextShows() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_login, null);
        ActivityLoginBinding binding = new ActivityLoginBindingImpl(null, root);
        activity.setContentView(root);
        binding.loginPrompt.setText("Sign in to your account");
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(root, binding.coordinatorLayout);
        assertSame(root.findViewById(R.id.toolbar), binding.toolbar);
        assertSame(root.findViewById(R.id.login_email), binding.loginEmail);
        assertSame(root.findViewById(R.id.login_progress), binding.loginProgress);
        assertNull(root.getTag());
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertFalse(binding.hasPendingBindings());
        TextView prompt = activity.findViewById(R.id.login_prompt);
        assertTrue(prompt.isShown());
        assertEquals("Sign in to your account", prompt.getText().toString());
    }
}
