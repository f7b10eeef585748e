/*
 * Runs the permissions step of a checklist. It reads from the scenario data whether microphone and
 * camera are required, asks PermissionHelper for each one's status, and shows one of three screens
 * in the bound ButtonPanelLayout: ask, denied (REFISH) or granted. loadData, attachView and
 * bindTemplate, together with injection of the package-private fields, must happen before start or
 * refresh, because those read config, checklistListener and template without null checks. The
 * state field is written by start, updateState and dismiss, and read by createStepView and the
 * button listener when a click happens. The outcome leaves through checklistListener.setCompleted.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zalviria.sdk.checklist.ChecklistPresenter;
import com.zalviria.sdk.checklist.ChecklistStep;
import com.zalviria.sdk.checklist.ChecklistTheme;
import com.zalviria.sdk.checklist.ChecklistView;
import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.template.ButtonListener;
import com.zalviria.sdk.template.ButtonPanelLayout;

import org.json.JSONObject;

//  PermissionsStep für das Handling der Runtime-Permissions
public final class PermissionsStep implements ChecklistPresenter {
    /**
     * This field and the four after it are package-private so that PermissionsStepMembersInjector,
     * in the same package, can write them.
     */
    PermissionHelper permissionStore;

    ResourceConfig studyData;

    DensityConverter dimens;

    Context context;

    Lazy2<Logger> logger;

    /**
     * Only handed on to ScenarioView and PermissionDeniedView when their screens are built.
     */
    ScreenInfo tracker;

    private ChecklistView checklistListener;

    /**
     * Null until start sets WELCOME. updateState leaves WELCOME in place when everything is
     * granted, and dismiss relies on that to show the granted screen once instead of completing at
     * once.
     */
    private PermissionState state;

    private ButtonPanelLayout template;

    private ScenarioData config;

    // Re-evaluates the permission state and refreshes the screen
    public void refresh() {

        // updateState only adjusts state, while dismiss re-reads the statuses itself. Example:
        // state is ASK_PERMISSION and both permissions are now granted. updateState moves state to
        // ALL_GRANTED, so dismiss completes the step rather than showing the granted screen, which
        // appears only while state is still WELCOME.
        updateState();
        dismiss();
    }

    /**
     * Shared by the ask and denied branches of dismiss. It sets the content, listener and button
     * states, and the caller sets the title and button texts right after it.
     */
    private void setupTemplate(View content) {
        template.setPrimaryEnabled(true);

        template.setContent(content, true);

        template.setListener(getTemplateDescriptor());

        template.setLoading(false,true);

        template.setPrimaryEnabled(true);
        template.setSecondaryEnabled(true);
        template.setBottomBarVisible(true,true);
    }

    /**
     * The log message differs by outcome, then the same boolean becomes the step's completion.
     * Both the secondary and close buttons arrive here with false.
     */
    private void reportPermissionResult(boolean result) {
        if (result) {
            logger.get().info("permissions", "L02E016", "Permissions were granted");
        } else {
            logger.get().info("permissions", "L02E017", "Either camera or micro permissions were not granted");
        }
        checklistListener.setCompleted(result);
    }

    private void updateState() {
        // A permission that is not required keeps UZGranted, so it can never trigger the ask or
        // denied cases below.
        PermissionHelper.PermissionStatus mStatus = PermissionHelper.PermissionStatus. UZGranted;
        if (config.isMicrophoneRequired()) {
            mStatus = permissionStore.getMicrophoneStatus(context);
        }
        PermissionHelper.PermissionStatus cStatus = PermissionHelper.PermissionStatus. UZGranted;

        if (config.isCameraRequired()) {
            cStatus = permissionStore.getCameraStatus(context);
        }

        // Case 1: If the user wasn't asked for micro or camera use we are in the ASK state
        if (mStatus == PermissionHelper.PermissionStatus.UZNotAsked || cStatus == PermissionHelper.PermissionStatus.UZNotAsked) {
            state = PermissionState.ASK_PERMISSION;
            return;
        }

        // Case 2: If the user denied either camera or micro use, provoke the REFISH scenario
        if (mStatus == PermissionHelper.PermissionStatus.UZDenied|| cStatus == PermissionHelper.PermissionStatus.UZDenied) {
            state = PermissionState.REFISH;
            return;
        }

        // Case 3: If all permissions are granted and we are not
        // on the welcome screen we can set the final state to complete
        if (state != PermissionState.WELCOME) {
            state = PermissionState.ALL_GRANTED;
        }
    }

    /**
     * Any state other than ASK_PERMISSION or REFISH, including WELCOME and ALL_GRANTED, gets the
     * granted message view. The flags are recomputed from the current statuses, so each view is
     * told which required permissions are still unasked or denied.
     */
    private View createStepView() {
        View mView;
        // A new theme is built from studyData on every call.
        ChecklistTheme itemModel = new ChecklistTheme(studyData);
        if (state == PermissionState.ASK_PERMISSION) {
            // True only for a required permission that has not been asked yet. If the microphone
            // is not required, this flag is false whatever its status.
            boolean mBoolean = config.isMicrophoneRequired() && permissionStore.getMicrophoneStatus(context) == PermissionHelper.PermissionStatus.UZNotAsked;
            boolean cBoolean = config.isCameraRequired() && permissionStore.getCameraStatus(context) == PermissionHelper.PermissionStatus.UZNotAsked;
            mView = new ScenarioView(checklistListener.getContext(), config, dimens, itemModel,tracker, mBoolean, cBoolean);
        } else if (state == PermissionState.REFISH){
            boolean mBoolean = config.isMicrophoneRequired() && permissionStore.getMicrophoneStatus(context) == PermissionHelper.PermissionStatus.UZDenied;
            boolean cBoolean = config.isCameraRequired() && permissionStore.getCameraStatus(context) == PermissionHelper.PermissionStatus.UZDenied;
            mView = new PermissionDeniedView(checklistListener.getContext(), config, dimens, itemModel,tracker, mBoolean, cBoolean);
        } else {
            MessageTextView mView1 = new MessageTextView(template.getContext(), itemModel, config);
            FrameLayout mLayout = new FrameLayout(template.getContext());
            mLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            mLayout.addView(mView1);
            mView = mLayout;
        }
        return mView;
    }


    @Override
    public ButtonListener getTemplateDescriptor() {

        // A new listener is made on each call. Its methods read state at click time, so a listener
        // set earlier still follows later state changes.
        return new ButtonListener() {
            @Override
            public void onPrimaryClick() {
                if (state == PermissionState.ASK_PERMISSION) {
                    boolean mBoolean = config.isMicrophoneRequired() && permissionStore.getMicrophoneStatus(context) == PermissionHelper.PermissionStatus.UZNotAsked;
                    boolean cBoolean = config.isCameraRequired() && permissionStore.getCameraStatus(context) == PermissionHelper.PermissionStatus.UZNotAsked;
                    // This class does not request anything itself. It passes the still-unasked
                    // flags to checklistListener.setStepState and logs them.
                    checklistListener.setStepState(mBoolean, cBoolean);

                    logger.get().info(
                            "permissions",
                            "L02E015",
                            String.format("The user was asked to grant permissions - micro: %s camera: %s", mBoolean, cBoolean));

                } else if (state == PermissionState.REFISH) {
                    // In REFISH the primary button never completes the step. It only calls
                    // PermissionHelper.openAppSettings with the view's context, and the step stays
                    // open.
                    if (checklistListener!=null) {
                        PermissionHelper.openAppSettings(checklistListener.getContext());
                    }
                } else {
                    // Reached in WELCOME or ALL_GRANTED, and completes the step with true.
                    reportPermissionResult(true);
                }
            }

            @Override
            public void onSecondaryClick() {
                reportPermissionResult(false);
            }

            @Override
            public void onCloseClick() {
                reportPermissionResult(false);
            }
        };
    }

    @Override
    public void show() {
        // NOOP
    }

    @Override
    public void hide() {
        // NOOP
    }

    @Override
    public void attachView(ChecklistView checklistListenera) {
        checklistListener = checklistListenera;
    }

    @Override
    public void bindTemplate(ButtonPanelLayout template) {
        this.template = template;
    }

    @Override
    public void loadData(JSONObject config) {
        this.config = new ScenarioData(config);
    }

    @Override
    public void start() {
        // WELCOME is set before updateState so that the fully granted case keeps WELCOME and
        // dismiss shows the granted screen instead of completing.
        state = PermissionState.WELCOME;
        updateState();
        // When the view is not ready, the step completes with true without checking any
        // permission. When it is ready but no template is bound, nothing is shown yet.
        if (checklistListener.isReady()) {
            if (template != null) {
                dismiss();
            }
        } else {
            reportPermissionResult(true);
        }
    }

    @Override
    public String getTag() {
            return ChecklistStep.PERMISSIONS.getValue();
        }

    @Override
    public void dismiss() {

        // The A flags mean still not asked and the D flags mean denied. Each is false for a
        // permission the scenario does not require.
        boolean microA = config.isMicrophoneRequired() && permissionStore.getMicrophoneStatus(context) == PermissionHelper.PermissionStatus.UZNotAsked;
        boolean cameraA = config.isCameraRequired() && permissionStore.getCameraStatus(context) == PermissionHelper.PermissionStatus.UZNotAsked;
        boolean microD = config.isMicrophoneRequired() && permissionStore.getMicrophoneStatus(context) == PermissionHelper.PermissionStatus.UZDenied;
        boolean cameraD = config.isCameraRequired() && permissionStore.getCameraStatus(context) == PermissionHelper.PermissionStatus.UZDenied;

        // checkPermissions alone decides granted versus not granted; the four flags only pick
        // which screen to show. If it reports false while no flag is set, neither inner branch
        // changes the screen.
        boolean allForAsk = permissionStore.checkPermissions(context, config.isMicrophoneRequired(), config.isCameraRequired());
        if (!allForAsk) {

            boolean checkAskStep = microA || cameraA;

            // Asking takes precedence over the denied screen, the same order updateState uses.
            if (checkAskStep) {
                // At least one permission has not been asked for yet
                state = PermissionState.ASK_PERMISSION;
                setupTemplate(createStepView());

                template.setTitle(config.getAskTitle());
                template.setSecondaryText(config.getAskSecondaryText());
                template.setPrimaryText(config.getAskPrimaryText());
            } else {
                // Camera or micro permission was denied
                if (microD || cameraD) {
                    state = PermissionState.REFISH;
                    setupTemplate(createStepView());

                    boolean msg = false;

                    if (config.isMicrophoneRequired() && permissionStore.getMicrophoneStatus(context) == PermissionHelper.PermissionStatus.UZDenied) {
                        msg = true;
                    }

                    boolean msg2 = false;

                    if (config.isCameraRequired() && permissionStore.getCameraStatus(context) == PermissionHelper.PermissionStatus.UZDenied) {
                        msg2 = true;
                    }

                    // Example: microphone denied and camera granted gives the microphone title;
                    // both denied gives the title for both.
                    if (msg && msg2) {
                        template.setTitle(config.getDeniedBothTitle());
                    } else if (msg) {
                        template.setTitle(config.getDeniedMicrophoneTitle());
                    } else if (msg2) {
                        template.setTitle(config.getDeniedCameraTitle());
                    }

                    template.setSecondaryText(config.getDeniedSecondaryText());
                    template.setPrimaryText(config.getDeniedPrimaryText());

                    logger.get().info(
                            "permissions",
                            "L02E015",
                            String.format("The user was asked to grant permissions - micro: %s camera: %s", msg, msg2));
                }
            }

        } else {
            // All required permissions are granted
            if (state == PermissionState.WELCOME && checklistListener.isReady()) {
                template.setSecondaryText(config.getGrantedSecondaryText());
                template.setTitle(config.getGrantedTitle());
                template.setLoading(true, true);
                template.setBottomBarVisible(true, true);
                template.setListener(getTemplateDescriptor());
                template.setPrimaryEnabled(true);
                // Because state is WELCOME here, createStepView returns the framed granted
                // message.
                template.setContent(createStepView(), true);

                logger.get().info(
                        "permissions",
                        "L02E014",
                        String.format("All permissions needed were already granted in a previous study - micro: %s camera: %s",
                                config.isMicrophoneRequired(),
                                config.isCameraRequired()));
            } else {
                checklistListener.setCompleted(true);
            }
        }
    }

    /**
     * Uses the same check that dismiss uses to choose its granted branch, and changes no state.
     */
    public boolean hasPermissions() {
        return permissionStore.checkPermissions(context, config.isMicrophoneRequired(), config.isCameraRequired());
    }

    /**
     * REFISH marks that a required permission was denied. In that state the primary button calls
     * openAppSettings instead of asking again.
     */
    public enum PermissionState {
        ALL_GRANTED,
        WELCOME,
        ASK_PERMISSION,
        REFISH,
    }
}
