package com.taltelin.mobile.healthyshopper.ui.dashboard;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab listener that does nothing until a subclass says what a change of tab does.
 */
public class DashboardTabChangeListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
