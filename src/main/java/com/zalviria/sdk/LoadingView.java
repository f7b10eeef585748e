package com.zalviria.sdk;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A full-size white overlay with a centred 48dp spinner. It starts hidden.
 */
public final class LoadingView extends FrameLayout {

    private ImageView spinnerImage;
    private RotateAnimation spinAnimation;

    public LoadingView(Context context) {
        super(context);

        this.setBackgroundColor(Color.WHITE);
        this.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        spinnerImage = new ImageView(getContext());
        android.widget.FrameLayout.LayoutParams spinnerImageLayoutParams =
                new android.widget.FrameLayout.LayoutParams(
                        new DensityConverter(getContext()).dpToPx(48),
                        new DensityConverter(getContext()).dpToPx(48));

        spinnerImageLayoutParams.gravity = Gravity.CENTER;
        addView(spinnerImage, spinnerImageLayoutParams);

        // The spinner bitmap is embedded as Base64 and decoded on every construction.
        String spinnerImageEncoded =
                "iVBORw0KGgoAAAANSUhEUgAAAC4AAAAuCAQAAAD9sOO8AAADCUlEQVR4Aa2XA7AkSRCGv9gbz9kMrG2EDg/Bs40927bW9tbats1n2/batvp1jbun9v9DmV3xTUYxh5By0ZXn+Jp/GIFAMJJ/+Jrn6IoLBVnoxTeMQwTwWL6hBxZMy0o0gxEGPIgocz/Qgf4IE+5DO6M1v40w7fG8gZUQuo3fEGH6F24hiO6kL0LBfbmDALqVfgh/bjbj/dVDYyckTky6fXLI2b/V/1z/4jv4oWljEyr3nr+gqeXMkNX/jg0fvek9zDVxeOyxkxrWMFzwFl5qw3jPIZELdx+64KPmMxAG3M7zPbx/PzhmuOnLvhRM2PwvvKxivb8+Mnac+dlZMOhpdm/bXl71esrHRMRhhyl1+1x0CMWnJCqrtj70domArMepNXey3MZ6w9q4PMXZqdptZp2d67oGzk5NFZH99mucKC+AnAxVk/dPfXwCQ0+Ox2h4LE4oZucGhKjoWv22ycilNwFnpcT+fUa/LN1CEU/A1/r4R1Tzp67ij54XLluwRfwnx4+t1Sre20+Qtl/wwg9/G2zBv9jC+rwYcgP8ICdGvyV5ajDRweAP7/susDlafmlcVq+Xo86fCj8q4fPLJUPkLL/gq/08PbJ2lasPdBEHf4lPCcn8hoP0Sdrr8ch6ionBjUuad0B9yRFeGdwyBfXXVMOH9fw6wuU0GNwAHzjfXVpWpJlnaB25UJPOemYWHvgKvrkmdoD01Lvnqr2WFgYJKcfmX/1cT5wrGRXXNmc9CeWhFH/QG4I8EB/uObc+dNn6g5k1mwsmJb6//Z3VnWYbfK5i5C6Le8e8YM1DQdLd8eXLckeFf/DxueXtZ9lsqW2IKm1d1PUa+7mok2FM1L7bP9gTcQCUzM/nvZ46S3vQfaJLywbFPPTpheWdZhtqu7XDTai7knd5/aae6+Zun/F5r+F7oNQdB9uJoDuUGz+/+N2gugWfgkb/TO3EkJW3mB8WH+4LBhSO5Oz34c2mJCFKAYZ7GcjsGBaFrrzNWOCXKpf0h0LCnLQhWf5kr8Zeq0b+YsveIbOOAihi2HE1zE63g6UAAAAAElFTkSuQmCC";

        byte[] spinnerImageRaw = Base64.decode(spinnerImageEncoded, Base64.DEFAULT);
        spinnerImage.setImageBitmap(BitmapFactory.decodeByteArray(spinnerImageRaw, 0, spinnerImageRaw.length));
        // Pivoting at half the view's own width and height makes the image spin in place.
        spinAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        // With a linear interpolator this is one full turn every 700 ms, repeated indefinitely.
        spinAnimation.setDuration(700);

        this.setVisibility(GONE);

    }

    public final void show() {
        // The guard keeps repeated show() calls from restarting the animation.
        if (getVisibility() != View.VISIBLE) {
            this.setVisibility(View.VISIBLE);
            spinnerImage.startAnimation(spinAnimation);
        }
    }

    public final void hide() {
        // GONE also frees the layout space the overlay took.
        this.setVisibility(View.GONE);
    }
}
