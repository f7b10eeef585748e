/*
 * Handles the lose-results button of ViewCallbacks' confirmation dialog by calling the flow's
 * onFinishClicked; the dialog and button index are ignored.
 */
package com.zalviria.sdk.uploadbar;

import android.content.DialogInterface;

final class LoseResultsClickListener implements DialogInterface.OnClickListener {

    LoseResultsClickListener(ViewCallbacks callbacks)
    {
        this.outer = callbacks;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.outer.view.flow.onFinishClicked();
    }

    private ViewCallbacks outer;
}
