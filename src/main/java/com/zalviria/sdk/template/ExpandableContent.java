package com.zalviria.sdk.template;

/**
 * Content of a ButtonPanelLayout that can be expanded over the panel; the panel reports the start,
 * each animation step and the end of the change.
 */
public interface ExpandableContent {
    void onExpandStart(boolean expanded);

    void onExpandProgress(int height, int width, float fraction);

    void onExpandEnd(boolean expanded);
}
