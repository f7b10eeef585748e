/*
 * Shows a bottom sheet about updated purchases that opens fully expanded and closes from its
 * confirmation button. The on-show listener expands the sheet and records in shared preferences
 * that it was shown, so the flag is set only once the sheet has actually been displayed, not when
 * the dialog is built.
 */
package com.taltelin.mobile.healthyshopper.ui.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.util.SharedPreferenceUtils;

public class PurchasedUpdatedBottomSheet extends BottomSheetDialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
		dialog.setContentView(R.layout.layout_purchased_updated_bottom_sheet);
		dialog.findViewById(R.id.confirmation_button).setOnClickListener(v -> dismiss());
		dialog.setOnShowListener(dialog1 -> {
			// design_bottom_sheet is the frame that the Material dialog wraps its content in. Its
			// BottomSheetBehavior is used to force the expanded state instead of the peek height.
			FrameLayout bottomSheet = ((BottomSheetDialog) dialog1).findViewById(com.taltelin.mobile.healthyshopper.R.id.design_bottom_sheet);
			BottomSheetBehavior.from(bottomSheet)
					.setState(BottomSheetBehavior.STATE_EXPANDED);
			SharedPreferenceUtils.setPurchasedUpdateShown(getContext().getApplicationContext());
		});
		return dialog;
	}
}
