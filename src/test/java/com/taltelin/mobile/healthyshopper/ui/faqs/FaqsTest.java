package com.taltelin.mobile.healthyshopper.ui.faqs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.ui.LandingActivity;
import com.taltelin.mobile.healthyshopper.ui.bottomsheet.ActionMenuBottomSheet;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FaqsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theDashboardHelpListsItsFaqsAndOpensTheOneTapped() {
        // Nothing in the app stores the FAQs: they are stored here as its setter takes them.
        SharedPreferenceUtils.setOptUPFaqs(app, "{\"faqs\":["
                + "{\"id\":\"score\",\"type\":\"dashboard\",\"name\":\"What is my OptUP score?\",\"content\":\"A mean of your purchases' scores.\"},"
                + "{\"id\":\"receipts\",\"type\":\"purchases\",\"name\":\"Where are my receipts?\",\"content\":\"Under purchases.\"},"
                + "{\"id\":\"tags\",\"type\":\"Dashboard\",\"name\":\"What are dietary tags?\",\"content\":\"Marks for diets a product fits.\"}]}");
        LandingActivity landing = Screens.landingAt(0);
        shadowOf(landing).clickMenuItem(R.id.menu_help);
        shadowOf(Looper.getMainLooper()).idle();

        ActionMenuBottomSheet sheet = (ActionMenuBottomSheet) landing.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ActionMenuBottomSheet).findFirst().get();
        RecyclerView rows = sheet.getDialog().findViewById(R.id.recycler_view);
        assertEquals(2, rows.getChildCount());
        View second = rows.getChildAt(1);
        assertEquals("What are dietary tags?", ((TextView) second.findViewById(R.id.menu_title)).getText().toString());
        long now = SystemClock.uptimeMillis();
        float y = second.getTop() + second.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));

        Intent opened = shadowOf(landing).getNextStartedActivity();
        FaqsDetailActivity detail = Robolectric.buildActivity(FaqsDetailActivity.class, opened).setup().get();
        assertEquals("What are dietary tags?", ((TextView) detail.findViewById(R.id.faq_title)).getText().toString());
        assertEquals("Marks for diets a product fits.", ((TextView) detail.findViewById(R.id.faq_content)).getText().toString());
    }
}
