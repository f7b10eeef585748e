/*
 * Shows a gallery of SDK screens one at a time inside a ButtonPanelLayout, switched with the
 * volume keys. onCreate builds the shared theme, density and screen helpers and the panel, then
 * showStep renders the screen for stepIndex. onKeyDown moves stepIndex by one and calls showStep
 * again. Each step builds a new content view from a config object constructed with null, and
 * passes it to the panel together with that config's texts and the loading, bottom bar and
 * button-enabled flags. Configuration changes delivered to this activity only ask the panel to
 * update its layout.
 */
package com.zalviria.sdk.template;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalviria.sdk.ChecklistItemView;
import com.zalviria.sdk.ChecklistItemView2;
import com.zalviria.sdk.ChecklistItemData;
import com.zalviria.sdk.DensityConverter;
import com.zalviria.sdk.LoadingPanel;
import com.zalviria.sdk.MessageTextView;
import com.zalviria.sdk.PanelConfig;
import com.zalviria.sdk.PermissionDeniedView;
import com.zalviria.sdk.ProgressSpinner;
import com.zalviria.sdk.ReadyScreen;
import com.zalviria.sdk.ScenarioData;
import com.zalviria.sdk.ScenarioView;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.TemplateLayout;
import com.zalviria.sdk.VideoIntroConfig;
import com.zalviria.sdk.VisibilityListener;
import com.zalviria.sdk.WelcomeView;
import com.zalviria.sdk.checklist.ChecklistTheme;
import com.zalviria.sdk.uploadbar.UploadBarResources;
import com.zalviria.sdk.uploadbar.UploadBarTheme;
import com.zalviria.sdk.uploadbar.UploadBarView;
import com.zalviria.sdk.uploadbar.UploadProgressManager;

public class ShowcaseActivity extends Activity {
    /**
     * These helpers are created once in onCreate and shared by every step, so they must exist
     * before the first showStep call.
     */
    private DensityConverter dimens;
    private ScreenInfo displayInfo;
    private ButtonPanelLayout view;
    private ChecklistTheme checklist;
    /**
     * Current screen. It starts at 0 and is never clamped, so the volume keys can move it below 0
     * or past 16, which shows the blank fallback step.
     */
    private int stepIndex;

    /**
     * Rebuilds the panel for the current stepIndex; each call replaces the content with a newly
     * built view. Steps 0 to 16 each pick one screen, and any other value falls through to the
     * blank fallback at the end.
     */
    private void showStep() {
        // Step 0 is the welcome screen: the config's primary-button text goes to the panel's
        // secondary label, and the primary label is left empty.
        if (stepIndex == 0) {
            ReadyScreen viewConfig = new ReadyScreen(null);
            WelcomeView myView = new WelcomeView(this, viewConfig, dimens, checklist);
            view.setTitle(viewConfig.getTitle());
            view.setContent(myView, true);
            view.setLoading(true, true);
            view.setSecondaryText(viewConfig.getPrimaryButton());
            view.setPrimaryText("");
            view.setBottomBarVisible(true, true);
            view.setPrimaryEnabled(true);
            view.setSecondaryEnabled(true);
        } else if (stepIndex == 1) {
            ScenarioData taskData = new ScenarioData(null);
            ScenarioView myView = new ScenarioView(this, taskData, dimens, checklist, displayInfo, true, true);
            view.setTitle(taskData.getScenarioTitle());
            view.setContent(myView, true);
            view.setLoading(false, true);
            view.setSecondaryText(taskData.getScenarioSecondaryText());
            view.setPrimaryText(taskData.getScenarioPrimaryText());
            view.setBottomBarVisible(true, true);
            view.setPrimaryEnabled(true);
            view.setSecondaryEnabled(true);
        } else if (stepIndex == 2) {
            ScenarioData taskData = new ScenarioData(null);
            ScenarioView myView = new ScenarioView(this, taskData, dimens, checklist, displayInfo, false, true);
            view.setTitle(taskData.getScenarioTitle());
            view.setContent(myView, true);
            view.setLoading(false, true);
            view.setSecondaryText(taskData.getScenarioSecondaryText());
            view.setPrimaryText(taskData.getScenarioPrimaryText());
            view.setBottomBarVisible(true, true);
            view.setPrimaryEnabled(true);
            view.setSecondaryEnabled(true);
        } else if (stepIndex == 3) {
            ScenarioData taskData = new ScenarioData(null);
            ScenarioView myView = new ScenarioView(this, taskData, dimens, checklist, displayInfo, true, false);
            view.setTitle(taskData.getScenarioTitle());
            view.setContent(myView, true);
            view.setLoading(false, true);
            view.setSecondaryText(taskData.getScenarioSecondaryText());
            view.setPrimaryText(taskData.getScenarioPrimaryText());
            view.setBottomBarVisible(true, true);
            view.setPrimaryEnabled(true);
            view.setSecondaryEnabled(true);
        } else if (stepIndex == 4) {
            // Steps 4 to 6 repeat those three flag pairs for PermissionDeniedView, and the title
            // getter follows the pair: both true uses the general title, (false, true) the
            // second-only title and (true, false) the first-only title.
            ScenarioData config = new ScenarioData(null);
            PermissionDeniedView myView = new PermissionDeniedView(this, config, dimens, checklist, displayInfo, true, true);
            view.setTitle(config.getPermissionTitle());
            view.setContent(myView, true);
            view.setLoading(false, true);
            view.setSecondaryText(config.getPermissionSecondaryText());
            view.setPrimaryText(config.getPermissionPrimaryText());
            view.setBottomBarVisible(true, true);
            view.setPrimaryEnabled(true);
            view.setSecondaryEnabled(true);
        } else if (stepIndex == 5) {
            ScenarioData config = new ScenarioData(null);
            PermissionDeniedView myView = new PermissionDeniedView(this, config, dimens, checklist, displayInfo, false, true);
            view.setTitle(config.getPermissionTitleSecondOnly());
            view.setContent(myView, true);
            view.setLoading(false, true);
            view.setSecondaryText(config.getPermissionSecondaryText());
            view.setPrimaryText(config.getPermissionPrimaryText());
            view.setBottomBarVisible(true, true);
            view.setPrimaryEnabled(true);
            view.setSecondaryEnabled(true);
        } else if (stepIndex == 6) {
            ScenarioData config = new ScenarioData(null);
            PermissionDeniedView myView = new PermissionDeniedView(this, config, dimens, checklist, displayInfo, true, false);
            view.setTitle(config.getPermissionTitleFirstOnly());
            view.setContent(myView, true);
            view.setLoading(false, true);
            view.setSecondaryText(config.getPermissionSecondaryText());
            view.setPrimaryText(config.getPermissionPrimaryText());
            view.setBottomBarVisible(true, true);
            view.setPrimaryEnabled(true);
            view.setSecondaryEnabled(true);
        } else if (stepIndex == 7) {
            ScenarioData taskData = new ScenarioData(null);
            MessageTextView myView = new MessageTextView(this, checklist, taskData);
            view.setTitle(taskData.getMessageTitle());
            view.setContent(myView, true);
            view.setLoading(true, true);
            view.setSecondaryText(taskData.getMessageSecondaryText());
            view.setPrimaryText("");
            view.setBottomBarVisible(true, true);
            view.setPrimaryEnabled(true);
            view.setSecondaryEnabled(true);
        } else if (stepIndex == 8) {
            // Steps 8 to 11 blank the content with a plain View and the false flag, then build an
            // UploadBarView that is handed the panel. The bar is not stored or added here, and
            // these steps call no title, button or bottom bar setters.
            view.setContent(new View(this), false);
            UploadBarTheme theme = new UploadBarTheme(null);
            UploadBarResources config = new UploadBarResources(this, theme, checklist);
            UploadBarView myView = new UploadBarView(this, null, config, dimens, displayInfo, view);
            // The state is set to UPLOADING first, then progress moves to 40%.
            myView.setState(UploadProgressManager.UploadState.UPLOADING);
            myView.animateProgress(0.4f);
        } else if (stepIndex == 9) {
            view.setContent(new View(this), false);
            UploadBarTheme theme = new UploadBarTheme(null);
            UploadBarResources config = new UploadBarResources(this, theme, checklist);
            UploadBarView myView = new UploadBarView(this, null, config, dimens, displayInfo, view);
            // Here progress is set to 40% before the state becomes ERROR, the reverse of step 8's
            // order.
            myView.animateProgress(0.4f);
            myView.setState(UploadProgressManager.UploadState.ERROR);
        } else if (stepIndex == 10) {
            view.setContent(new View(this), false);
            UploadBarTheme theme = new UploadBarTheme(null);
            UploadBarResources config = new UploadBarResources(this, theme, checklist);
            UploadBarView myView = new UploadBarView(this, null, config, dimens, displayInfo, view);
            // disableAutoClose(-1) is called before SUCCESS is set, then progress is driven to
            // 100%.
            myView.disableAutoClose(-1);
            myView.setState(UploadProgressManager.UploadState.SUCCESS);
            myView.animateProgress(1.0f);
        } else if (stepIndex == 11) {
            view.setContent(new View(this), false);
            UploadBarTheme theme = new UploadBarTheme(null);
            UploadBarResources config = new UploadBarResources(this, theme, checklist);
            UploadBarView myView = new UploadBarView(this, null, config, dimens, displayInfo, view);
            // ABORT is set with no progress call.
            myView.setState(UploadProgressManager.UploadState.ABORT);
        } else if (stepIndex == 12) {
            VideoIntroConfig viewConfig = new VideoIntroConfig(null);
            // The listener forwards each expanded change to the panel with true as the second
            // argument; the null check covers a callback that arrives while view is unset.
            TemplateLayout myView = new TemplateLayout(this, viewConfig, checklist, dimens, null, new VisibilityListener() {
                @Override
                public void onVisibilityChanged(boolean expanded) {
                    if (view != null) {
                        view.setExpanded(expanded, true);
                    }
                }
            });
            view.setTitle(viewConfig.getTitle());
            view.setContent(myView, true);
            view.setLoading(true, true);
            view.setSecondaryText(viewConfig.getPrimaryButton());
            view.setPrimaryText("");
            view.setBottomBarVisible(true, true);
            // Step 12 is the only step with the primary button disabled while the secondary button
            // stays enabled.
            view.setPrimaryEnabled(false);
            view.setSecondaryEnabled(true);
        } else if (stepIndex == 13) {
            PanelConfig viewConfig = new PanelConfig(null);
            LoadingPanel myView = new LoadingPanel(this, viewConfig, dimens, checklist, displayInfo);
            // Progress is set to 1.0 before the panel shows the view, so the loading panel appears
            // full.
            myView.setProgress(1.0d);
            view.setTitle(viewConfig.getLoadingTitle());
            view.setContent(myView, true);
            view.setLoading(true, true);
            view.setSecondaryText(viewConfig.getLoadingSecondaryText());
            view.setPrimaryText("");
            view.setBottomBarVisible(true, true);
            view.setPrimaryEnabled(true);
            view.setSecondaryEnabled(true);
        } else if (stepIndex == 14) {
            PanelConfig viewConfig = new PanelConfig(null);
            // Step 14 takes its checklist texts from PanelConfig, while step 15 takes them from
            // ChecklistItemData.
            ChecklistItemView myView = new ChecklistItemView(this, viewConfig, dimens, checklist, displayInfo);
            view.setTitle(viewConfig.getChecklistTitle());
            view.setContent(myView, true);
            view.setLoading(false, true);
            view.setSecondaryText(viewConfig.getChecklistSecondaryText());
            view.setPrimaryText(viewConfig.getChecklistPrimaryText());
            view.setBottomBarVisible(true, true);
            view.setPrimaryEnabled(true);
            view.setSecondaryEnabled(true);
        } else if (stepIndex == 15) {
            ChecklistItemData itemData = new ChecklistItemData(null);
            ChecklistItemView2 myView = new ChecklistItemView2(this, itemData, dimens, checklist, displayInfo);
            view.setTitle(itemData.getTitle());
            view.setContent(myView, true);
            view.setLoading(false, true);
            view.setSecondaryText(itemData.getSecondaryText());
            view.setPrimaryText(itemData.getPrimaryText());
            view.setBottomBarVisible(true, true);
            view.setPrimaryEnabled(true);
            view.setSecondaryEnabled(true);
        } else if (stepIndex == 16) {
            ChecklistItemData itemData = new ChecklistItemData(null);
            // Step 16 reuses the ChecklistItemData texts around a spinner and disables both
            // buttons.
            ProgressSpinner myView = new ProgressSpinner(this);
            view.setTitle(itemData.getTitle());
            view.setContent(myView, true);
            view.setLoading(false, true);
            view.setSecondaryText(itemData.getSecondaryText());
            view.setPrimaryText(itemData.getPrimaryText());
            view.setBottomBarVisible(true, true);
            view.setPrimaryEnabled(false);
            view.setSecondaryEnabled(false);
        } else {
            // Fallback for any stepIndex outside 0 to 16: empty title and labels, blank content,
            // loading on and both buttons enabled. Example: volume down at step 0 gives -1 and
            // this screen, and volume up then returns to step 0.
            view.setTitle("");
            view.setContent(new View(this), true);
            view.setLoading(true, true);
            view.setSecondaryText("");
            view.setPrimaryText("");
            view.setBottomBarVisible(true, true);
            view.setPrimaryEnabled(true);
            view.setSecondaryEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of calling super.onBackPressed.
        this.finish();
    }

    /**
     * Called only for configuration changes the activity is declared to handle itself; any other
     * change recreates the activity, which runs onCreate again and resets stepIndex to 0.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.view != null) {
            // This callback runs on the main thread, where runOnUiThread runs the Runnable at once
            // rather than posting it.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.updateLayout();
                }
            });
        }
    }

    /**
     * Order matters: the theme, density converter and screen info are passed to the panel, and the
     * panel must be created and attached before showStep uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        stepIndex = 0;
        checklist = new ChecklistTheme(null);
        dimens = new DensityConverter(this);
        displayInfo = new ScreenInfo(this);

        view = new ButtonPanelLayout(this, checklist, dimens, displayInfo);
        // addContentView adds the panel on top of any existing content and fills the window
        // through MATCH_PARENT.
        addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        showStep();

        Toast.makeText(this, "You can change views using the volume buttons", Toast.LENGTH_SHORT).show();
    }

    /**
     * Volume up and volume down change stepIndex by one and return true, which marks the key as
     * handled so it does not adjust the volume; every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            stepIndex++;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            stepIndex--;
        } else {
            return super.onKeyDown(keyCode, event);
        }

        showStep();
        return true;
    }
}
