/*
 * Hosts ReceiptPurchasedFragment in an empty frame layout under a toolbar titled for the purchased
 * section, whose up arrow acts as back. Callers start it through newIntent.
 */
package com.taltelin.mobile.healthyshopper.ui.receipts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.databinding.ActivityEmptyFrameBinding;
import com.taltelin.mobile.healthyshopper.ui.BaseActivity;

/**
 * This Activity will display the {@link ReceiptPurchasedFragment}
 */
public class ReceiptPurchasesActivity extends BaseActivity {

    private ActivityEmptyFrameBinding binding;

    public static Intent newIntent(Context context) {
        return new Intent(context, ReceiptPurchasesActivity.class);
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_frame);
        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setTitle(R.string.navigation_purchased);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setHomeActionContentDescription(R.string.label_back);

        // The fragment is replaced on every onCreate, including after recreation. It gets no
        // arguments, so its product filter is null and its analytics use "purchased".
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new ReceiptPurchasedFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled as a back press, returning to the previous screen, and
        // the click is consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
