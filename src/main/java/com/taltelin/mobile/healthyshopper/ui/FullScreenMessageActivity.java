/*
 * Full-screen message screen. The got-it button closes it, and both the view-policy and
 * do-not-sell labels open the privacy policy page for the user's banner in a browser and post an
 * external link analytics event.
 */
package com.taltelin.mobile.healthyshopper.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ExternalLinkEvent;
import com.taltelin.mobile.healthyshopper.databinding.ActivityFullScreenMessageBinding;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.SharedPreferenceUtils;

public class FullScreenMessageActivity extends Activity implements View.OnClickListener {

    private ActivityFullScreenMessageBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_full_screen_message);

        mBinding.gotItButton.setOnClickListener((v) -> finish());

        mBinding.labelViewPolicy.setOnClickListener(this);

        mBinding.labelDoNotSellMyInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no stored user the banner stays TALTELIN; otherwise it comes from the user's card
        // banner.
        User user = SharedPreferenceUtils.getUserObject(this);
        Banners banner = Banners.TALTELIN;
        if (user != null) {
            banner = Banners.getBanner(user.getCardBanner());
        }

        Uri uri = Uri.parse("https://www." + banner.bannerUrl + "/topic/privacy-policy-7");
        IntentUtil.openWebBrowser(this, uri.toString());

        // The event records the policy label's text as the link name, whichever label was tapped.
        new ExternalLinkEvent(
                "settings",
                "Policy Update Screen",
                mBinding.labelViewPolicy.getText().toString(),
                uri.toString()
        ).post();
    }
}
