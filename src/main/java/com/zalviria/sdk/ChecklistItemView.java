package com.zalviria.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalviria.sdk.checklist.ChecklistTheme;

/**
 * The media step's panel after no sound was heard: the step's message, to be tried again.
 */
public class ChecklistItemView extends LinearLayout {
    public ChecklistItemView(Context context, PanelConfig config, DensityConverter densityConverter, ChecklistTheme theme,
                             ScreenInfo screenInfo) {
        this(context, config.getMessage(), densityConverter, theme);
    }

    ChecklistItemView(Context context, String message, DensityConverter densityConverter, ChecklistTheme theme) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);

        TextView messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setTextColor(theme.getColorText());
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView.setPadding(densityConverter.dpToPx(20), 0, densityConverter.dpToPx(20), 0);
        messageView.setText(message);
        addView(messageView);
    }
}
