package com.zalviria.sdk;

import android.graphics.Color;

/**
 * Reads the colors of the study configuration: "rgb(r,g,b)", "rgba(r,g,b,a)" with a from 0 to 1,
 * or "#rrggbb". Anything else reads as black.
 */
public final class ColorParser {
    private ColorParser() {
    }

    public static int parseColor(String value) {
        String text = value == null ? "" : value.trim();
        try {
            if (text.startsWith("rgb")) {
                String[] parts = text.substring(text.indexOf('(') + 1, text.indexOf(')')).split(",");
                int alpha = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
                return Color.argb(alpha, Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                        Integer.parseInt(parts[2].trim()));
            }
            return Color.parseColor(text);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }
}
