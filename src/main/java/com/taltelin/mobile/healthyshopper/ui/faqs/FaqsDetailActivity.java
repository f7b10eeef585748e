package com.taltelin.mobile.healthyshopper.ui.faqs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.OptUPFaqs;
import com.taltelin.mobile.healthyshopper.databinding.FaqsBinding;
import com.taltelin.mobile.healthyshopper.ui.BaseActivity;
import com.taltelin.mobile.util.SharedPreferenceUtils;

/**
 * One stored FAQ: its question and answer.
 */
public class FaqsDetailActivity extends BaseActivity {
    private static final String EXTRA_FAQ_ID = "EXTRA_FAQ_ID";

    public static Intent buildIntent(Context context, String faqId) {
        return new Intent(context, FaqsDetailActivity.class).putExtra(EXTRA_FAQ_ID, faqId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaqsBinding binding = DataBindingUtil.setContentView(this, R.layout.faqs);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.faqs_title);
        OptUPFaqs.Faq faq = SharedPreferenceUtils.getOptUPFaqs(this).getById(getIntent().getStringExtra(EXTRA_FAQ_ID));
        if (faq != null) {
            binding.faqTitle.setText(faq.getName());
            binding.faqContent.setText(faq.getContent());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
