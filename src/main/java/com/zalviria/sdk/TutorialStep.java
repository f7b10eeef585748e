/*
 * Runs a tutorial step that shows a video intro inside the template and completes when the user
 * presses the primary button after onReady. start blocks connectivity dismissal, then builds the
 * screen through dismiss if the view is ready, or completes with true at once if it is not.
 * onReady sets the ready flag and enables the primary button. onVisibilityChanged expands or
 * collapses the template. show and hide resume and pause the video once it exists.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.checklist.ChecklistEntry;
import com.zalviria.sdk.checklist.ChecklistPresenter;
import com.zalviria.sdk.checklist.ChecklistStep;
import com.zalviria.sdk.checklist.ChecklistTheme;
import com.zalviria.sdk.checklist.ChecklistView;
import com.zalviria.sdk.connectivity.ConnectivityMonitor;
import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.template.ButtonListener;
import com.zalviria.sdk.template.ButtonPanelLayout;

import org.json.JSONObject;

public final class TutorialStep implements VisibilityListener, ChecklistEntry, ChecklistPresenter {
    private ChecklistView checklistListener;
    private ButtonPanelLayout template;
    private TemplateLayout tutorial;

    ResourceConfig studyData;
    DensityConverter dimens;
    /**
     * Held directly, not through Lazy2 as in the other steps, and handed to TemplateLayout when
     * the screen is built.
     */
    Logger logger;
    ConnectivityMonitor connectivity;

    private VideoIntroConfig config;

    /**
     * Set only by onReady and never cleared in this class. The primary click does nothing while it
     * is false.
     */
    private boolean ready = false;

    @Override
    public void onReady() {
        this.ready = true;
        template.setPrimaryEnabled(true);
    }

    private ButtonListener callbacks = new ButtonListener() {

        @Override
        public void onPrimaryClick() {
            // Even with the button enabled, a click before onReady is ignored. The controls are
            // dismissed and dismissal is allowed again before the step completes.
            if (checklistListener != null && ready) {
                tutorial.dismissControls();
                connectivity.setDismissable(true);
                checklistListener.setCompleted(true);
            }
        }

        @Override
        public void onSecondaryClick() {
        }

        // Close clears the content and cancels the checklist, as the other steps' close does.
        @Override
        public void onCloseClick() {
            // tutorial is null if dismiss never ran, so the video is released only when one was
            // built. Connectivity dismissal is re-enabled on this path as well.
            if (tutorial != null) {
                tutorial.releaseVideo();
            }
            connectivity.setDismissable(true);
            checklistListener.setCompleted(false);
        }
    };

    @Override
    public void attachView(ChecklistView checklistListenera) {
        this.checklistListener = checklistListenera;
    }

    @Override
    public void bindTemplate(ButtonPanelLayout templatex) {
        this.template = templatex;
    }

    @Override
    public void loadData(JSONObject config) {
        this.config = new VideoIntroConfig(config);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Before bindTemplate, visibility changes are ignored.
        if (template != null) {
            template.setExpanded(visible, true);
        }
    }

    @Override
    public void start() {

        // The primary click or close sets this back to true; on the path where the view is not
        // ready it is restored at once.
        connectivity.setDismissable(false);

        if (checklistListener.isReady()) {
            if (template != null) {
                dismiss();
            }
        } else {
            connectivity.setDismissable(true);
            checklistListener.setCompleted(true);
        }
    }

    @Override
    public String getTag() {
            return ChecklistStep.TUTORIAL.getValue();
        }

    @Override
    public void dismiss() {

        // The listener is set first. A new TemplateLayout replaces any earlier one, and this
        // object goes to it both as a constructor argument and through setChecklistListener.
        template.setListener(callbacks);

        tutorial =
                new TemplateLayout(checklistListener.getContext(),
                        config,
                        new ChecklistTheme(studyData),
                        dimens,
                        logger,
                        this);

        tutorial.setChecklistListener(this);

        template.setContent(tutorial,true);

        template.setBottomBarVisible(true, true);

        template.setLoading(true,true);

        // The primary button stays disabled until onReady enables it.
        template.setPrimaryEnabled(false);

        template.setTitle(config.getTitle());

        template.setSecondaryText(config.getPrimaryButton());
    }

    @Override
    public ButtonListener getTemplateDescriptor() {
        return callbacks;
    }

    @Override
    public void show() {
        // Before dismiss has built the tutorial, show and hide do nothing.
        if (tutorial != null) {
            tutorial.resumeVideo();
        }
    }

    @Override
    public void hide() {
        if (tutorial != null) {
            tutorial.pauseVideo();
        }
    }
}
