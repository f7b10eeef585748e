/*
 * Bottom sheet that shows the feature message saved in shared preferences, with a confirmation
 * button that dismisses it. It opens fully expanded. Its show override commits the add transaction
 * while allowing state loss, so the sheet can be requested even after the host has saved its
 * state.
 */
package com.taltelin.mobile.healthyshopper.ui.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.FeatureMessage;
import com.taltelin.mobile.util.SharedPreferenceUtils;

/**
 * <p>Feature Message bottom sheet is responsible
 * for showing a bottom sheet with a messaging.</p>
 *
 * <p>It is managed by {@link FragmentManager}</p>
 */
public class FeatureMessageBottomSheet extends BottomSheetDialogFragment {
    private final static String LOG_TAG = "FeatureMessageSheet";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog bottomSheetDialog =
                (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setContentView(R.layout.layout_new_feature_message_bottom_sheet);

        View closeButton = bottomSheetDialog.findViewById(R.id.confirmation_button);

        FeatureMessage info = SharedPreferenceUtils.getFeatureMessage(getContext());

        // With no stored message, the layout's own title and content text stay in place.
        if (info != null) {
            TextView title = bottomSheetDialog.findViewById(R.id.title);
            TextView content = bottomSheetDialog.findViewById(R.id.content);

            title.setText(info.getTitle());
            content.setText(info.getContent());
        }

        closeButton.setOnClickListener(v -> dismiss());

        // Expands the sheet once the dialog is shown, so the message is visible without dragging.
        bottomSheetDialog.setOnShowListener(dialog -> {
            final BottomSheetDialog d = (BottomSheetDialog) dialog;

            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return bottomSheetDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // commit allowing state loss so showing after onSaveInstanceState does not crash
            FragmentTransaction ft = manager.beginTransaction();
            // Adding the fragment with its tag in a transaction matches the usual dialog show, but
            // uses a commit that tolerates state loss.
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ise) {
            Log.e(LOG_TAG, "Exception", ise);
        }
    }

}
