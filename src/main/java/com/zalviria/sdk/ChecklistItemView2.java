package com.zalviria.sdk;

import android.content.Context;

import com.zalviria.sdk.checklist.ChecklistTheme;

/**
 * The storage step's panel when the device has too little free space.
 */
public final class ChecklistItemView2 extends ChecklistItemView {
    public ChecklistItemView2(Context context, ChecklistItemData config, DensityConverter densityConverter, ChecklistTheme theme,
                              ScreenInfo screenInfo) {
        super(context, config.getMessage(), densityConverter, theme);
    }
}
