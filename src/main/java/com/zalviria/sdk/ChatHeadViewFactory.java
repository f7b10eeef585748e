/*
 * Builds the chat head view from a context, a screenshot source and a density converter.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.view.View;

public interface ChatHeadViewFactory {

  View createView(
      Context context,
      ScreenshotSource screenshotSource,
      DensityConverter densityConverter);
}
