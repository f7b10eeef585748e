/*
 * Runs the storage step. start asks StorageChecker whether the configured minimum space is free,
 * then either completes the step or, when the view is ready and a template is bound, logs a
 * warning and shows a screen with two buttons. The primary button, and hide while that screen is
 * attached, swap in a spinner and post a new check one second later on the main looper. That check
 * goes back through checkStorage, so the loop continues until there is enough space or the user
 * presses secondary or close, which complete with false. attachView, bindTemplate, loadData and
 * injection must come before start.
 */
package com.zalviria.sdk;

import android.os.Handler;
import android.os.Looper;

import com.zalviria.sdk.checklist.ChecklistPresenter;
import com.zalviria.sdk.checklist.ChecklistStep;
import com.zalviria.sdk.checklist.ChecklistTheme;
import com.zalviria.sdk.checklist.ChecklistView;
import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.template.ButtonListener;
import com.zalviria.sdk.template.ButtonPanelLayout;

import org.json.JSONObject;

/**
 * Storage Check Step
 */
public final class StorageStep implements ChecklistPresenter {

    /**
     * This field and the four after it are package-private so that StorageStepMembersInjector can
     * write them.
     */
    StorageChecker storageChecker;
    DensityConverter dimens;
    ResourceConfig studyData;
    Lazy2<Logger> logger;

    ScreenInfo settings;

    /**
     * Both are created by the first countdown and reused by later ones, so each postDelayed posts
     * the same runnable. checkStorage clears them once enough space is found.
     */
    private Handler handler = null;
    private Runnable stepRunnable = null;
    /**
     * Built with the object and returned as is by getTemplateDescriptor, so dismiss and any
     * outside caller share this one listener.
     */
    private ButtonListener callbacks = new ButtonListener() {

        @Override
        public void onPrimaryClick() {
            startCountdown();
        }

        @Override
        public void onSecondaryClick() {
            checklistListener.setCompleted(false);
        }

        @Override
        public void onCloseClick() {
            checklistListener.setCompleted(false);
        }
    };
    private ChecklistItemData config;
    private ChecklistView checklistListener;
    private ButtonPanelLayout template;
    private ChecklistItemView2 view;
    private ProgressSpinner countdown;

    @Override
    public void show() {
        // NOOP
    }

    @Override
    public void hide() {
        // A new check starts only if the storage screen was built and is still attached to a
        // parent. After success, view is null, so hiding then does nothing.
        if (view != null && view.getParent() != null) {
            startCountdown();
        }
    }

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
        this.config = new ChecklistItemData(config);
    }

    @Override
    public void start() {
        checkStorage();
    }

    void checkStorage() {

        boolean enoughSpace = storageChecker.hasEnoughSpace(config.getMinimumSpace());

        // On success the view and timer fields are cleared. A later hide then finds no view and
        // starts no further countdown.
        if (enoughSpace) {
            checklistListener.setCompleted(true);
            countdown = null;
            view = null;
            handler = null;
            stepRunnable = null;
        } else {
            logger.get().warning(ChecklistStep.STORAGE.getValue(),
                    "L12E009",
                    "User does not have enough space. A minimum of " + Integer.toString(config.getMinimumSpace()) + " is needed");

            // Without a ready view or a bound template, only the warning is logged. Nothing is
            // shown and the step is not completed.
            if ((checklistListener.isReady()) && (template != null)) {
                dismiss();
            }
        }
    }

    @Override
    public String getTag() {
            return ChecklistStep.STORAGE.getValue();
        }

    @Override
    public void dismiss() {
        template.setTitle(config.getTitle());

        // Each call builds a new ChecklistItemView2 and stores it in view, which hide checks to
        // decide whether to start a countdown.
        view = new ChecklistItemView2(
                checklistListener.getContext(),
                config,
                dimens,
                new ChecklistTheme(studyData),
                settings);

        template.setContent(view,true);

        template.setLoading(false, true);

        template.setSecondaryText(config.getSecondaryText());
        template.setPrimaryText(config.getPrimaryText());

        template.setBottomBarVisible(true, true);

        template.setPrimaryEnabled(true);
        template.setSecondaryEnabled(true);

        template.setListener(callbacks);
    }

    @Override
    public ButtonListener getTemplateDescriptor() {
        return callbacks;
    }

    /**
     * Replaces the content with a spinner and disables both buttons until the next check. Only
     * dismiss enables them again, when space is still short and it rebuilds the screen.
     */
    private void startCountdown() {
        countdown = new ProgressSpinner(checklistListener.getContext());
        template.setTitle(config.getTitle());
        template.setContent(countdown, true);
        template.setLoading(false, true);

        template.setSecondaryText(config.getSecondaryText());
        template.setPrimaryText(config.getPrimaryText());

        template.setBottomBarVisible(true, true);

        template.setPrimaryEnabled(false);
        template.setSecondaryEnabled(false);

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (stepRunnable == null) {
            stepRunnable = new Runnable() {
                @Override
                public void run() {
                    checkStorage();
                }
            };
        }
        // Checks the free space again after one second
        handler.postDelayed(stepRunnable, 1000);
    }
}
