/*
 * Drives one checklist step: loadData wraps the incoming JSON in a ReadyScreen, while bindTemplate
 * and attachView hand over the button panel and the checklist view. start needs attachView to have
 * run first. If that view is not ready it marks the step completed at once; otherwise, when a
 * panel is bound, it calls dismiss. dismiss builds a WelcomeView from the data, the
 * package-private converter and tracker fields, and a ChecklistTheme, then fills the panel. The
 * panel's button listener closes the loop by marking the view completed.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.checklist.ChecklistPresenter;
import com.zalviria.sdk.checklist.ChecklistStep;
import com.zalviria.sdk.checklist.ChecklistTheme;
import com.zalviria.sdk.checklist.ChecklistView;
import com.zalviria.sdk.template.ButtonListener;
import com.zalviria.sdk.template.ButtonPanelLayout;
import org.json.JSONObject;

public final class ChecklistStepHandler implements ChecklistPresenter {
    private ReadyScreen data;
    DensityConverter converter;
    private ButtonPanelLayout templateView;
    /**
     * The primary and close buttons both mark the attached view completed, and secondary clicks do
     * nothing; notifyChecklist skips the call while no view is attached.
     */
    private ButtonListener templateListener = new ButtonListener() {
        private void notifyChecklist() {
            if (ChecklistStepHandler.this.listener != null) {
                ChecklistStepHandler.this.listener.setCompleted(true);
            }
        }

        @Override
        public final void onPrimaryClick() {
            notifyChecklist();
        }

        @Override
        public final void onSecondaryClick() {
        }

        @Override
        public final void onCloseClick() {
            notifyChecklist();
        }
    };
    private ChecklistView listener;
    ResourceConfig tracker;
    private WelcomeView checklistView;

    public ChecklistStepHandler() {
    }

    @Override
    public final void loadData(JSONObject info) {
        this.data = new ReadyScreen(info);
    }

    @Override
    public final void start() {
        // Precondition: attachView must already have supplied the view, because it is read here
        // without a null check.
        if (!this.listener.isReady()) {
            this.listener.setCompleted(true);
        } else if (this.templateView != null) {
            dismiss();
        }
    }

    @Override
    public final ButtonListener getTemplateDescriptor() {
        return this.templateListener;
    }

    @Override
    public final void show() {
    }

    @Override
    public final void hide() {
    }

    @Override
    public final String getTag() {
        // The tag is a fixed enum value, the same for every instance.
        return ChecklistStep.OK.getValue();
    }

    @Override
    public final void dismiss() {
        // dismiss needs loadData and bindTemplate to have run first, because it reads both data
        // and templateView unguarded.
        this.templateView.setListener(this.templateListener);
        // A new WelcomeView is built on each call, replacing any earlier one held in
        // checklistView.
        this.checklistView = new WelcomeView(this.listener.getContext(), this.data, this.converter, new ChecklistTheme(this.tracker));
        this.templateView.setContent(this.checklistView, true);
        this.templateView.setBottomBarVisible(true, true);
        this.templateView.setLoading(true, true);
        this.templateView.setPrimaryEnabled(true);
        this.templateView.setSecondaryText(this.data.getPrimaryButton());
        this.templateView.setTitle(this.data.getTitle());
    }

    @Override
    public final void bindTemplate(ButtonPanelLayout templateView) {
        this.templateView = templateView;
    }

    @Override
    public final void attachView(ChecklistView view) {
        this.listener = view;
    }
}
