/*
 * Shows a stored in-app message for the user's banner as a bottom sheet and routes its main button
 * to one of three actions. onCreateDialog resolves the banner, loads that banner's message from
 * shared preferences, classifies it with findMessageType and sets up both buttons. The banner and
 * message type are kept in fields because onClick reads them later, once the sheet has been
 * created. A click then opens the banner app or the message link, opens a store listing, or only
 * records analytics, and afterwards dismisses the sheet. The page view and each click branch post
 * an analytics event named "Bottom Sheet_" plus the message id.
 */
package com.taltelin.mobile.healthyshopper.ui.bottomsheet;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ExternalLinkEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.healthyshopper.data.domain.OptUPInAppMessage;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.CommonUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;

public class OptUPInAppMessageBottomSheet extends BottomSheetDialogFragment implements
		View.OnClickListener {

	private static final String LOG_TAG = "FeatureMovingMessage";

	/**
	 * Set in onCreateDialog and read by onClick and openBannerApp for the package and display
	 * name; it is null until the dialog has been created.
	 */
	private Banners banner;

	/**
	 * Assigned only when a stored message exists. Clicks can only happen in that case, because the
	 * click listeners are attached in the same block.
	 */
	private RemoteMessageType messageType;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		User user = SharedPreferenceUtils.getUserObject(getContext());
		BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
		dialog.setContentView(R.layout.layout_feature_moving_message_bottom_sheet);

		// With no saved user this falls back to the Taltelin banner, so the message lookup and the
		// package name used later always have a banner.
		banner = user != null ? Banners.getBanner(user.getCardBanner()) : Banners.TALTELIN;

		// The message is stored per banner and may be null. In that case the layout is shown
		// without text or click listeners.
		OptUPInAppMessage optUPInAppFeatureMovingMessage = SharedPreferenceUtils.getOptUPInAppMessage(getContext(), banner);

		TextView title = dialog.findViewById(R.id.title);
		TextView content = dialog.findViewById(R.id.content);

		Button moveToBanner = dialog.findViewById(R.id.move_to_banner);
		Button dismiss = dialog.findViewById(R.id.dissmiss);

		if (optUPInAppFeatureMovingMessage != null) {
			messageType = findMessageType(optUPInAppFeatureMovingMessage);

			title.setText(optUPInAppFeatureMovingMessage.getTitle());
			content.setText(optUPInAppFeatureMovingMessage.getMessage());

			// Each button carries the message as its tag, so onClick gets it back from the clicked
			// view without reading preferences again.
			moveToBanner.setTag(optUPInAppFeatureMovingMessage);
			dismiss.setTag(optUPInAppFeatureMovingMessage);

			// MOVE uses the message's own link text and UPDATE a fixed label. INFO uses the
			// confirm string and hides the dismiss button, so the sheet offers only
			// acknowledgement.
			switch (messageType) {
				case MOVE: {
					moveToBanner.setText(optUPInAppFeatureMovingMessage.getLinkText());
					break;
				}
				case UPDATE: {
					moveToBanner.setText("Update");
					break;
				}
				case INFO: {
					moveToBanner.setText(getString(R.string.purchased_onboarding_confirm));
					dismiss.setVisibility(View.GONE);
					break;
				}
			}

			moveToBanner.setOnClickListener(this);
			dismiss.setOnClickListener(this);

			// For example, a message with id 7 posts the page name "Bottom Sheet_7".
			new PageViewEvent("remote message","Bottom Sheet_"+optUPInAppFeatureMovingMessage.getId()).post();
		}

		return dialog;
	}

	/**
	 * Uses commitAllowingStateLoss so that showing the sheet after the host has saved its state
	 * does not throw. An IllegalStateException that the transaction still raises is logged, and
	 * the sheet is then not shown.
	 */
	@Override
	public void show(FragmentManager manager, String tag) {
		try {
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(this, tag);
			ft.commitAllowingStateLoss();
		} catch (IllegalStateException e) {
			Log.e(LOG_TAG, "Exception", e);
		}
	}

	/**
	 * No link and no Android version gives INFO. An Android version for which
	 * compareVersionNames("2.33.3", version) returns true gives UPDATE. Every other case gives
	 * MOVE, including a link with an empty version, or any version for which that comparison is
	 * false.
	 */
	private RemoteMessageType findMessageType(OptUPInAppMessage message) {

		if(TextUtils.isEmpty(message.getLink()) && TextUtils.isEmpty(message.getAndroidVersion())) {
			return RemoteMessageType.INFO;
		}

		if(!TextUtils.isEmpty(message.getAndroidVersion()) && CommonUtils.compareVersionNames("2.33.3", message.getAndroidVersion())) {
			return RemoteMessageType.UPDATE;
		}

		return RemoteMessageType.MOVE;
	}

	@Override
	public void onClick(View v) {

		OptUPInAppMessage optUPInAppFeatureMovingMessage = (OptUPInAppMessage) v.getTag();
		Context context = getContext();

		// A null context means the fragment is detached, so it returns here without posting an
		// event or dismissing.
		if (context == null) {
			return;
		}

		// The else branch is the dismiss button, which posts the same "got it" event as the INFO
		// case.
		if (v.getId() == R.id.move_to_banner) {
			switch (messageType) {
				case MOVE: {
					openBannerApp(optUPInAppFeatureMovingMessage, banner.packageName, v);
					break;
				}
				case UPDATE: {
					// UPDATE always opens the store listing for this app's own package, not the
					// banner's.
					openPlayStore("com.taltelin.mobile.healthyshopper", "OptUP", v, optUPInAppFeatureMovingMessage);
					break;
				}
				case INFO: {
					new StartNavigateEvent("remote message",
							"Bottom Sheet_" + optUPInAppFeatureMovingMessage.getId(), "Bottom Sheet_" + optUPInAppFeatureMovingMessage.getId()+"_"+"got it", null).post();
				}
			}
		} else {
			new StartNavigateEvent("remote message", "Bottom Sheet_" + optUPInAppFeatureMovingMessage.getId(), "Bottom Sheet_" + optUPInAppFeatureMovingMessage.getId()+"_"+"got it", null).post();
		}

		dismiss();
	}

	/**
	 * If the banner app is installed, it tries to view the message link. When no activity handles
	 * that link, it falls back to the app's launch intent. The event records the button label and
	 * the link. If the app is not installed, it goes to the store listing for the banner app
	 * instead.
	 */
	private void openBannerApp(OptUPInAppMessage optUPInAppFeatureMovingMessage, String packageName, View v) {
		if (isPackageInstalled(banner.packageName)) {

			try {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_VIEW);
				// The whole link is lowercased before parsing, so the host, path and query all
				// reach the intent in lower case.
				i.setData(Uri.parse(optUPInAppFeatureMovingMessage.getLink().toLowerCase()));
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				Context context = getContext();
				if (context != null) {
					Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
					startActivity(launchIntent);
				}
			}
			new ExternalLinkEvent("remote message", "Bottom Sheet_" + optUPInAppFeatureMovingMessage.getId(), ((Button) v).getText().toString(), optUPInAppFeatureMovingMessage.getLink()).post();
		} else {
			openPlayStore(banner.packageName, banner.displayName, v, optUPInAppFeatureMovingMessage);
		}
	}

	/**
	 * Returns true only when the package info lookup succeeds. It returns false when the fragment
	 * is detached, or when the package is not found, which is logged.
	 */
	private boolean isPackageInstalled(String packagename) {
		Context context = getContext();

		if (context != null) {
			PackageManager packageManager = context.getPackageManager();
			try {
				packageManager.getPackageInfo(packagename, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(LOG_TAG, "Banner App does't exist", e);
				return false;
			}
		}
		return false;
	}

	/**
	 * Tries the market: scheme first, then the https listing page, and shows a toast naming
	 * appName if neither can be opened.
	 */
	private void openPlayStore(String packageName, String appName, View v, OptUPInAppMessage optUPInAppFeatureMovingMessage) {
		String url = "";
		try {
			// url always holds the last address tried, so the event below records the https
			// address whenever the market: attempt failed, even if the toast was shown.
			url = "market://details?id=" + packageName;
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			Log.e(LOG_TAG, "Play Store does't exist", e);
			try {

				url = "https://play.google.com/store/apps/details?id=" + packageName;
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

			} catch (ActivityNotFoundException ex) {
				Log.e(LOG_TAG, "Browser does't Exist", ex);

				Context context = getContext();
				if (context != null) {
					Toast.makeText(context, "Please install or enable Google Play to download the " + appName + " app.", Toast.LENGTH_LONG).show();
				}
			}
		}
		// Posted whatever the outcome of the attempts above.
		new ExternalLinkEvent("remote message", "Bottom Sheet_" + optUPInAppFeatureMovingMessage.getId(), ((Button) v).getText().toString(), url).post();
	}

	private enum RemoteMessageType {
		MOVE,
		UPDATE,
		INFO
	}
}
