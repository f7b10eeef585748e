package com.zalviria.sdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The bottom bar of a ButtonPanelLayout with its two buttons. In compact mode the buttons are
 * lower.
 */
public final class ButtonBar extends LinearLayout {
    private final DensityConverter sizes;
    private final Button first;
    private final Button second;

    public ButtonBar(Context context, DensityConverter sizes, Button first, Button second) {
        super(context);
        this.sizes = sizes;
        this.first = first;
        this.second = second;
        addView(first);
        addView(second);
    }

    public void setCompact(boolean compact) {
        int height = sizes.dpToPx(compact ? 32 : 40);
        for (Button button : new Button[]{first, second}) {
            ViewGroup.LayoutParams params = button.getLayoutParams();
            if (params != null) {
                params.height = height;
                button.setLayoutParams(params);
            }
        }
    }
}
