/*
 * Builds a white vertical panel, centered, that shows an image above a bold 18sp description, both
 * taken from the ReadyScreen and colored from the theme. The image comes from
 * BitmapUtils.decodeBase64Image and is drawn at half opacity in a 74dp square. Both children get
 * 20dp margins above and below, converted through dpToPx.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalviria.sdk.checklist.ChecklistTheme;

public final class WelcomeView extends LinearLayout {
    private Bitmap bitmap;
    private ImageView imageView;
    private TextView descriptionView;
    private ReadyScreen screen;
    private DensityConverter converter;
    private ChecklistTheme theme;

    public WelcomeView(Context context, ReadyScreen readyS, DensityConverter densityConverter, ChecklistTheme itemModelT) {
        super(context);
        // All content is set up here in the constructor; the stored fields are not read again
        // afterwards.
        screen = readyS;
        converter = densityConverter;
        theme = itemModelT;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);

        descriptionView = new TextView(context);
        LinearLayout.LayoutParams
                textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(0, converter.dpToPx(20), 0, converter.dpToPx(20));
        descriptionView.setLayoutParams(textViewParams);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        descriptionView.setText(screen.getDescription());
        descriptionView.setTypeface(descriptionView.getTypeface(), Typeface.BOLD);
        descriptionView.setGravity(Gravity.CENTER_HORIZONTAL);
        descriptionView.setTextColor(theme.getColorText());



        bitmap = BitmapUtils.decodeBase64Image(screen.getImage(), screen.getImage());

        imageView = new ImageView(context);
        LinearLayout.LayoutParams
                imageParams = new LayoutParams(converter.dpToPx(74), converter.dpToPx(74));
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageParams.setMargins(0, converter.dpToPx(20), 0, converter.dpToPx(20));
        imageView.setLayoutParams(imageParams);
        // An alpha of 0.5 draws the image at half opacity, which dims it next to the full-color
        // text.
        imageView.setAlpha(0.5f);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(201);
        descriptionView.setId(202);
        this.setId(200);
        // The image is added first, so it sits above the description in the vertical layout, even
        // though the description was built first.
        addView(imageView);
        addView(descriptionView);

    }
}
