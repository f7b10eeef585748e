/*
 * Hosts a FilteredReceiptPurchasedFragment in an empty frame with a toolbar, configured from the
 * filter, title and score type extras that newIntent packs. On creation it reuses the fragment
 * found under its tag, as after recreation, or builds a new one, then places it in the content
 * container. The toolbar's up button behaves like back.
 */
package com.taltelin.mobile.healthyshopper.ui.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.databinding.ActivityEmptyFrameBinding;
import com.taltelin.mobile.healthyshopper.ui.BaseActivity;

public class PurchasedActivity extends BaseActivity{
    public static final String EXTRA_SCORE_TYPE = "score_type";
    private static final String EXTRA_PRODUCT_FILTER = "productFilter";
    private static final String EXTRA_TITLE = "title";
    /**
     * Tag used to find the fragment again after recreation so it is not rebuilt.
     */
    private static final String TAG_PURCHASED_FRAGMENT = "FilteredReceiptPurchasedFragment";
    private ActivityEmptyFrameBinding binding;

    /**
     * Creates a new instance of the activity.
     *
     * @param context    calling context
     * @param filter     to indicate what type of products we want to filter
     * @param title      title of activity
     * @param score_type filter by score
     * @return intent with expected extras
     */
    public static Intent newIntent(Context context, String filter, String title, String score_type) {
        Intent intent = new Intent(context, PurchasedActivity.class);
        intent.putExtra(EXTRA_PRODUCT_FILTER, filter);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SCORE_TYPE, score_type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_frame);

        String filter = getIntent().getStringExtra(EXTRA_PRODUCT_FILTER);
        String title = getIntent().getStringExtra(EXTRA_TITLE);

        setSupportActionBar(binding.toolbar);
        // The title comes straight from the intent extra and may be null if newIntent was not
        // used.
        getSupportActionBar().setTitle(title);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow is shown while the home button itself stays disabled; taps on
        // android.R.id.home are handled in onOptionsItemSelected.
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setHomeActionContentDescription(R.string.label_back);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_PURCHASED_FRAGMENT);

        // A new fragment is built only when none exists under the tag; either way it is put into
        // the content container under the same tag.
        if (fragment == null) {
            fragment = FilteredReceiptPurchasedFragment.newInstance(
                    filter,
                    getIntent().getStringExtra(EXTRA_SCORE_TYPE));
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment, TAG_PURCHASED_FRAGMENT).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
