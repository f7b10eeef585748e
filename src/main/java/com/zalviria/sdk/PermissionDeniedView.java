/*
 * Builds a white vertical panel with a bold 18sp title and a 16sp message, both centered
 * horizontally and colored from the theme. The two denied flags pick which heading and message the
 * scenario data supplies. The title carries a bottom margin, so the message sits below it with a
 * fixed gap.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalviria.sdk.checklist.ChecklistTheme;

public final class PermissionDeniedView extends LinearLayout {
    private ChecklistTheme itemModel;
    private ScenarioData config;
    private TextView titleView;
    private TextView messageView;
    /**
     * These two flags are set only in the constructor and are read only at the end of it to choose
     * the texts.
     */
    private final boolean microDenied;
    private final boolean cameraDenied;

    public PermissionDeniedView(Context context,
                          ScenarioData scenarioData,
                          DensityConverter densityConverter,
                          ChecklistTheme itemModelT,
                          ScreenInfo screenInfo,
                          boolean micro,
                          boolean camera) {
        super(context);
        config = scenarioData;
        itemModel = itemModelT;
        microDenied = micro;
        cameraDenied = camera;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(itemModel.getColorText());
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams params1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 20dp margin goes through dpToPx before it is applied, so the gap is given in density
        // units and not raw pixels.
        params1.setMargins(0, 0, 0, densityConverter.dpToPx(20));
        addView(titleView, params1);

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setTextColor(itemModel.getColorText());
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(messageView);

        this.setId(400);
        titleView.setId(401);
        messageView.setId(402);
        // Worked cases: microphone true and camera false picks the microphone texts. False and
        // true picks the camera texts. True and true, and also false and false, both fall through
        // to the texts for both being denied.
        if (microDenied && !cameraDenied) {
            titleView.setText(config.getDeniedMicrophoneHeading());
            messageView.setText(config.getDeniedMicrophoneMessage());
        } else if (!microDenied && cameraDenied) {
            titleView.setText(config.getDeniedCameraHeading());
            messageView.setText(config.getDeniedCameraMessage());
        } else {
            titleView.setText(config.getDeniedBothHeading());
            messageView.setText(config.getDeniedBothMessage());
        }
    }
}
