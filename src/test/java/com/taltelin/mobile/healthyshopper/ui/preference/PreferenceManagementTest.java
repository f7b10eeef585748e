package com.taltelin.mobile.healthyshopper.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.ui.LandingActivity;
import com.taltelin.mobile.healthyshopper.ui.search.SearchActivity;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagementTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theDashboardBringsTheTagsAndATagSwitchedOnShowsInSearch() {
        Screens.signIn("ana@example.com", "greens123", "taltelin");
        Robolectric.buildActivity(LandingActivity.class,
                new Intent(app, LandingActivity.class).putExtra("INITIAL_DESTINATION", 0)).setup();
        Await.until(() -> !SharedPreferenceUtils.getConfig(app).getPreferences().isEmpty());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView searchTags = search.findViewById(R.id.dietary_tags_recycler_view);
        assertEquals(View.GONE, searchTags.getVisibility());
        search.findViewById(R.id.personalized_button).performClick();
        Intent personalize = shadowOf(search).getNextStartedActivity();
        PreferenceManagementActivity preferences = Robolectric.buildActivity(PreferenceManagementActivity.class,
                personalize).setup().visible().get();
        Await.until(() -> ((RecyclerView) preferences.findViewById(R.id.preference_list)).getChildCount() > 1);

        RecyclerView list = preferences.findViewById(R.id.preference_list);
        assertEquals(9, list.getAdapter().getItemCount());
        SwitchCompat glutenFree = list.getChildAt(1).findViewById(R.id.pref_switch);
        assertEquals("Gluten Free", glutenFree.getText().toString());
        assertFalse(glutenFree.isChecked());
        glutenFree.performClick();

        assertEquals(Set.of("gluten_free"), SharedPreferenceUtils.getSelectedPreferenceFlags(app));
        assertEquals(View.VISIBLE, searchTags.getVisibility());
        Await.until(() -> searchTags.getChildCount() == 2);
        assertEquals("Gluten Free", ((TextView) searchTags.getChildAt(0).findViewById(R.id.tag_text)).getText().toString());
    }
}
