/*
 * A large-style ProgressBar that gives itself RelativeLayout parameters centring it in its parent
 * and a fixed view id. The centring rule takes effect when the parent is a RelativeLayout.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public final class ProgressSpinner extends ProgressBar {
    public ProgressSpinner(Context context) {
        super(context, null, android.R.attr.progressBarStyleLarge);
        RelativeLayout.LayoutParams atRight = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        atRight.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(atRight);
        // A fixed id lets the spinner be found later with findViewById(800).
        setId(800);
    }
}
