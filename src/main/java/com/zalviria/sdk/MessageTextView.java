/*
 * Builds a full-width, bold, 18sp text view, centered horizontally, that shows the scenario's
 * granted message in the theme's text color. PermissionsStep wraps it in a FrameLayout for its
 * granted screen.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalviria.sdk.checklist.ChecklistTheme;

public final class MessageTextView extends TextView {
    public MessageTextView(Context context, ChecklistTheme itemModelT, ScenarioData config) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setTextColor(itemModelT.getColorText());
        setText(config.getGrantedMessage());
        // Passing the current typeface keeps its family and only adds the bold style.
        setTypeface(this.getTypeface(), Typeface.BOLD);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
