package com.zalviria.sdk;

import android.graphics.Color;

/**
 * Derives the pressed and disabled shades of a button color.
 */
public final class ColorVariants {
    private ColorVariants() {
    }

    /**
     * Darkens each channel by the factor, e.g. 0.8 keeps 80% of it.
     */
    public static int pressed(int color, float factor) {
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * factor),
                (int) (Color.green(color) * factor), (int) (Color.blue(color) * factor));
    }

    /**
     * The same color with the given opacity.
     */
    public static int disabled(int color, float alpha) {
        return (color & 0x00FFFFFF) | (Math.round(alpha * 255) << 24);
    }
}
