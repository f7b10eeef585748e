/*
 * Converts dp to pixels using the display density of the Context given to the constructor.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.content.res.Resources;

public final class DensityConverter {

    private Resources resources;
    Context context;

    public DensityConverter(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    public final int dpToPx(float dp) {

        // densityDpi / 160 is the pixels-per-dp factor. E.g. 10 dp at 480 dpi gives 10 × 3.0 = 30
        // px, rounded to the nearest int.
        return Math.round(dp * (resources.getDisplayMetrics().densityDpi / 160f));
    }
}
