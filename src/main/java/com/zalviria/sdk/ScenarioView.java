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
 * Tells which permissions the study is about to ask for: microphone, camera or both.
 */
public final class ScenarioView extends LinearLayout {
    public ScenarioView(Context context, ScenarioData config, DensityConverter densityConverter, ChecklistTheme theme,
                        ScreenInfo screenInfo, boolean micro, boolean camera) {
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
        if (micro && !camera) {
            messageView.setText(config.getPermissionTitleFirstOnly());
        } else if (!micro && camera) {
            messageView.setText(config.getPermissionTitleSecondOnly());
        } else {
            messageView.setText(config.getPermissionTitle());
        }
        addView(messageView);
    }
}
