/*
 * Holds the nine colors that paint a checklist screen, each an int parsed from an rgb() string
 * when the instance is created. The constructor replaces a default only when the supplied
 * ResourceConfig gives a value other than -1, so a null config, or one returning -1 everywhere,
 * keeps every default. The getters then expose the resolved colors, and no method in the class
 * changes them afterwards.
 */
package com.zalviria.sdk.checklist;

import com.zalviria.sdk.ColorParser;
import com.zalviria.sdk.ResourceConfig;

public final class ChecklistTheme {

    /**
     * Field initializers run before the constructor body, so the override checks below can fall
     * back to these values; colorBackground and colorSurface share rgb(255,255,255), and
     * colorAccent and colorAccentDark share rgb(23,152,123).
     */
    private int colorPrimary            = ColorParser.parseColor("rgb(0,65,98)");
    private int colorBackground         = ColorParser.parseColor("rgb(255,255,255)");
    private int colorText               = ColorParser.parseColor("rgb(68,68,68)");
    private int colorSurface            = ColorParser.parseColor("rgb(255,255,255)");
    private int colorAccent             = ColorParser.parseColor("rgb(23,152,123)");
    private int colorAccentDark         = ColorParser.parseColor("rgb(23,152,123)");
    private int colorSecondaryText      = ColorParser.parseColor("rgb(74,74,74)");
    private int colorSoftBackground     = ColorParser.parseColor("rgb(242,246,249)");
    private int colorBorder             = ColorParser.parseColor("rgb(158,173,187)");

    // A configured value of -1 keeps the default color
    public ChecklistTheme(ResourceConfig resourceConfig) {
        // With a null config no ResourceConfig getter is called and all defaults stay.
        if (resourceConfig != null) {
            // Each config getter is called twice, once for the -1 test and once for the value;
            // header, title, about and submit settings feed the generic slots in a fixed pairing,
            // e.g. getCheckSubmitBgColor feeds colorSoftBackground and getCheckSubmitButtonColor
            // feeds colorBorder.
            colorPrimary = resourceConfig.getCheckHeaderBgColor() == -1 ? colorPrimary : resourceConfig.getCheckHeaderBgColor();
            colorBackground = resourceConfig.getCheckHeaderColor() == -1 ? colorBackground : resourceConfig.getCheckHeaderColor();
            colorText = resourceConfig.getCheckTitleColor() == -1 ? colorText : resourceConfig.getCheckTitleColor();
            colorSurface = resourceConfig.getCheckAboutTextColor() == -1 ? colorSurface : resourceConfig.getCheckAboutTextColor();
            colorAccent = resourceConfig.getCheckAboutBgColor() == -1 ? colorAccent : resourceConfig.getCheckAboutBgColor();
            colorAccentDark = resourceConfig.getCheckAboutButtonColor() == -1 ? colorAccentDark : resourceConfig.getCheckAboutButtonColor();
            colorSecondaryText = resourceConfig.getCheckSubmitTextColor() == -1 ? colorSecondaryText : resourceConfig.getCheckSubmitTextColor();
            colorSoftBackground = resourceConfig.getCheckSubmitBgColor() == -1 ? colorSoftBackground : resourceConfig.getCheckSubmitBgColor();
            colorBorder = resourceConfig.getCheckSubmitButtonColor() == -1 ? colorBorder : resourceConfig.getCheckSubmitButtonColor();
        }
    }

    /**
     * Returns getCheckHeaderBgColor from the config, or rgb(0,65,98) when that was -1 or no config
     * was given.
     */
    public final int getColorPrimary() {
        return colorPrimary;
    }

    public final int getColorBackground() {
        return colorBackground;
    }

    public final int getColorText() {
        return colorText;
    }

    public final int getColorSurface() {
        return colorSurface;
    }

    public final int getColorAccent() {
        return colorAccent;
    }

    public final int getColorAccentDark() {
        return colorAccentDark;
    }

    public final int getColorSecondaryText() {
        return colorSecondaryText;
    }

    public final int getColorSoftBackground() {
        return colorSoftBackground;
    }

    public final int getColorBorder() {
        return colorBorder;
    }
}
