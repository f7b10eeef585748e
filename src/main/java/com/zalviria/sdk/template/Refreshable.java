package com.zalviria.sdk.template;

/**
 * Content of a ButtonPanelLayout that re-applies its layout when the panel's orientation changes.
 */
public interface Refreshable {
    void refresh();
}
