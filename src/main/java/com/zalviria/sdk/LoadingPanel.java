/*
 * Fills its parent with a white panel that centres a SpinnerView and a message label, both built
 * from PanelConfig. It colours the label text from ChecklistTheme and sizes everything through
 * DensityConverter. refresh chooses the layout direction from the current orientation and
 * ScreenInfo, and the constructor calls it once. setProgress passes values between 0 and 1 on to
 * the spinner.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalviria.sdk.checklist.ChecklistTheme;
import com.zalviria.sdk.template.Refreshable;

public final class LoadingPanel extends LinearLayout implements Refreshable {
    private PanelConfig config;
    private Context context;
    private DensityConverter converter;
    private ScreenInfo settings;
    private ChecklistTheme theme;
    private SpinnerView spinner;
    private TextView label;

    public LoadingPanel(Context context, PanelConfig config, DensityConverter converter, ChecklistTheme theme, ScreenInfo settings) {
        super(context);
        this.config = config;
        this.context = context;
        this.converter = converter;
        this.settings = settings;
        this.theme = theme;

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // Fixed numeric ids tell the panel (500), label (501) and spinner (502) apart.
        setId(500);

        // The spinner is a 170dp square.
        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(converter.dpToPx(170.0f), converter.dpToPx(170.0f));
        spinner = new SpinnerView(this.context, this.config.getAccentColor(), this.config.getImageData(), converter);
        // This tints only the spinner's icon; the rings already took the accent colour through the
        // constructor.
        spinner.setColor(this.config.getAccentColor());
        spinner.setLayoutParams(spinnerParams);
        // View alpha multiplies with the rings' own alpha, so even at full progress the outermost
        // ring shows at 0.25 * 0.5 = 0.125.
        spinner.setAlpha(0.5f);
        spinner.setId(502);

        label = new TextView(this.context);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(this.converter.dpToPx(20.0f), this.converter.dpToPx(30.0f), this.converter.dpToPx(20.0f), this.converter.dpToPx(30.0f));
        label.setLayoutParams(labelParams);
        label.setTextSize(16.0f);
        label.setGravity(Gravity.CENTER);
        label.setText(this.config.getMessage());
        // This later call replaces the CENTER gravity set above with value 1,
        // Gravity.CENTER_HORIZONTAL, so the text is centred horizontally only.
        label.setGravity(1);
        label.setTextColor(this.theme.getColorText());
        label.setId(501);

        addView(spinner);
        addView(label);
        // Runs once here so the first layout already matches the device's orientation.
        refresh();
    }

    public final void setProgress(double progress) {
        // Values outside 0 to 1 return early and leave the spinner as it was.
        if (progress < 0.0d || progress > 1.0d) {
            return;
        }
        SpinnerView spinnerView = this.spinner;
        float valueOf = (float) Double.valueOf(progress).doubleValue();
        spinnerView.setProgress(valueOf);
    }

    @Override
    public final void refresh() {
        // Only phones in landscape lay the spinner and label side by side; tablets and portrait
        // screens stack them vertically.
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape && !settings.isTablet()) {
            setOrientation(LinearLayout.HORIZONTAL);
        } else {
            setOrientation(LinearLayout.VERTICAL);
        }
    }
}
