/*
 * Builds a screenshot thumbnail view: createView returns an ImagePreview. That is a transparent,
 * vertical LinearLayout filling its parent, holding one ImageView 60 dp square that shows the
 * bitmap returned by screenshotSource.capture().
 */
package com.zalviria.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class PreviewViewFactory implements ChatHeadViewFactory {
    @Override
    public final View createView(Context context, ScreenshotSource screenshotSource, DensityConverter densityConverter) {
        return new ImagePreview(context, screenshotSource, densityConverter);
    }

    public final class ImagePreview extends LinearLayout {
        private ImageView imageView;

        public ImagePreview(Context context, ScreenshotSource screenshotSource, DensityConverter densityConverter) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            setOrientation(1);
            // -1 for both dimensions makes the layout match its parent.
            setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            this.imageView = new ImageView(context);
            this.imageView.setLayoutParams(new LinearLayout.LayoutParams(densityConverter.dpToPx(60.0f), densityConverter.dpToPx(60.0f)));
            // The capture happens once, at construction; the image does not refresh after that.
            this.imageView.setImageBitmap(screenshotSource.capture());
            addView(this.imageView);
        }

        public final ImageView getImageView() {
            return this.imageView;
        }
    }
}
