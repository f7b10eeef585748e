package com.taltelin.mobile.healthyshopper.ui.preference;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.databinding.ActivityPreferenceManagementBinding;
import com.taltelin.mobile.healthyshopper.ui.BaseActivity;
import com.taltelin.mobile.healthyshopper.ui.preference.fragment.PreferenceManagementFragment;

/**
 * The dietary preferences screen: hosts PreferenceManagementFragment, with or without the tags that aren't
 * beneficial.
 */
public class PreferenceManagementActivity extends BaseActivity {

    public static Intent buildIntent(Context context, boolean showNonBeneficial) {
        return new Intent(context, PreferenceManagementActivity.class)
                .putExtra(PreferenceManagementFragment.EXTRA_KEY_SHOW_NON_BENEFICIAL, showNonBeneficial);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPreferenceManagementBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_preference_management);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.preference_management_title);
        if (savedInstanceState == null) {
            PreferenceManagementFragment fragment = new PreferenceManagementFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
