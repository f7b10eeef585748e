/*
 * Turns the panel's button presses into flow calls or activity actions, choosing by the view's
 * state at the moment of the press.
 */
package com.zalviria.sdk.uploadbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalviria.sdk.template.ButtonListener;

final class ViewCallbacks implements ButtonListener {
    ViewCallbacks(UploadBarView view) {
        this.view = view;
    }
    
    @Override
    public final void onPrimaryClick() {
        // ERROR retries. ABORT notifies the flow and then, with no break, falls into LOST_DATA and
        // closes the activity. LOST_DATA only closes it, and all other states do nothing.
        switch (this.view.state) {
            case ERROR:
                this.view.flow.onRetryClicked();
                break;
            case ABORT:
                this.view.flow.onAbortClicked();
            case LOST_DATA:
                ((Activity)this.view.getContext()).finish();
        }
    }

    @Override
    public final void onSecondaryClick() {
        // Only ERROR shows the confirmation dialog. Its lose button calls onFinishClicked through
        // LoseResultsClickListener, and its cancel button's listener is empty, so the dialog just
        // closes.
        if (this.view.state == UploadProgressManager.UploadState.ERROR) {
            new AlertDialog.Builder(this.view.getContext()).setTitle(this.view.resources.loseConfirmMessage)
                    .setMessage(this.view.resources.loseWarningText)
                    .setNegativeButton(this.view.resources.loseResultsButton, new LoseResultsClickListener(this))
                    .setPositiveButton(this.view.resources.cancelLabel, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {}
                    })

                    .show();
        }
    }

    @Override
    public final void onCloseClick()
    {
        // ERROR opens the same dialog as the secondary button, and ABORT and LOST_DATA act like
        // the primary button.
        switch (this.view.state){
            case ERROR:
                this.onSecondaryClick();
                break;
            case ABORT:
            case LOST_DATA:
                this.onPrimaryClick();
                break;
            // During UPLOADING and SUCCESS, back and close presses do nothing.
            default:

        }

    }
    /**
     * Set once in the constructor; LoseResultsClickListener reaches the flow through it.
     */
    UploadBarView view;
}
