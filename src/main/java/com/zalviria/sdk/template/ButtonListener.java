package com.zalviria.sdk.template;

/**
 * Told of the ButtonPanelLayout's primary and secondary buttons, and of closing (the back key).
 */
public interface ButtonListener {
    void onPrimaryClick();

    void onSecondaryClick();

    void onCloseClick();
}
