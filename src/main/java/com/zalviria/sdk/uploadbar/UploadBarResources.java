/*
 * Gathers every string and color the upload screen shows. Three lost-data strings come from
 * Android string resources looked up by name, with built-in fallbacks. The remaining texts and
 * colors are copied from UploadBarTheme, and the status-bar and text colors come from
 * ChecklistTheme. The values are copied once in the constructor and read afterwards through
 * getters or four public fields.
 */
package com.zalviria.sdk.uploadbar;

import android.content.Context;

import com.zalviria.sdk.checklist.ChecklistTheme;

public final class UploadBarResources {

    /**
     * These public fields are read directly by ViewCallbacks to build the lose-results dialog;
     * they stay null when no theme is given.
     */
    public String loseConfirmMessage;
    public String loseWarningText;
    public String loseResultsButton;
    public String cancelLabel;

    private UploadBarTheme theme;
    private ChecklistTheme checklist;
    private String sendingTitle;
    private String uploadWarning;
    private String uploadProgressLabel;
    private String retryLabel;
    private int progressColor;
    private int neutralColor;
    private String errorMessage;
    private String resultsSentTitle;
    private int errorColor;
    private int successColor;
    private String resultsSentText;
    private String sendingStatus;
    private String errorTitle;
    private int statusBarColor;
    private String loseResultsTitle;
    /**
     * Fallbacks are used when the app defines no string resource with the matching name.
     */
    private String lostDataHeader = "Results lost";
    private String lostDataText = " The upload of your last study stopped and the results were lost.";
    private String okLabel = "OK";
    private String abortTitle;
    private String abortMessage;
    private int checklistColor;

    /**
     * When theme is null, every theme-derived string stays null and every theme color stays 0;
     * when checklist is null, the status-bar and text colors stay 0.
     */
    public UploadBarResources(Context context, UploadBarTheme theme, ChecklistTheme checklist) {
        this.checklist = checklist;
        this.theme = theme;

        // A string resource with the given name wins over the built-in fallback.
        lostDataHeader = lookupString(context, "uploadbar_lost_data_header", lostDataHeader);
        lostDataText = lookupString(context, "uploadbar_lost_data_text", lostDataText);
        okLabel = lookupString(context, "uploadbar_lost_data_button", okLabel);

        // Values from the theme are copied once here, so each getter returns exactly what the
        // theme held at construction.
        if (theme != null) {
            this.sendingTitle = this.theme.getSendingTitle();
            this.uploadProgressLabel = this.theme.getUploadProgressLabel();
            this.uploadWarning = this.theme.getUploadWarning();

            this.resultsSentTitle = this.theme.getResultsSentTitle();
            this.resultsSentText = this.theme.getResultsSentText();

            this.errorTitle = this.theme.getErrorTitle();
            this.errorMessage = this.theme.getErrorMessage();
            this.retryLabel = this.theme.getRetryLabel();

            this.loseResultsTitle = this.theme.getLoseResultsTitle();
            this.loseConfirmMessage = this.theme.getLoseConfirmMessage();
            this.loseWarningText = this.theme.getLoseWarningText();
            this.loseResultsButton = this.theme.getLoseResultsButton();
            this.cancelLabel = this.theme.getCancelLabel();

            this.abortTitle = this.theme.getAbortTitle();
            this.abortMessage = this.theme.getAbortMessage();

            this.sendingStatus = this.theme.getSendingStatus();

            this.progressColor = this.theme.getProgressColor();
            this.errorColor = this.theme.getErrorColor();
            this.successColor = this.theme.getSuccessColor();
            this.neutralColor = this.theme.getNeutralColor();

            // With a non-null theme, the theme's OK label replaces the value from the string
            // resource, so that resource only takes effect when theme is null.
            this.okLabel = this.theme.getOkLabel();
        }

        // The primary color becomes the status-bar color and the text color becomes
        // checklistColor, which UploadBarView uses for both of its texts; the other getter results
        // here are not stored.
        if (checklist != null) {
            this.statusBarColor = this.checklist.getColorPrimary();
            this.checklist.getColorBackground();
            this.checklistColor = this.checklist.getColorText();
            this.checklist.getColorSurface();
            this.checklist.getColorAccent();
            this.checklist.getColorAccentDark();
            this.checklist.getColorSecondaryText();
            this.checklist.getColorSoftBackground();
            this.checklist.getColorBorder();
        }
    }

    private static String lookupString(Context context, String name, String defaultValue) {
        // getIdentifier returns 0 when no resource of that name and type exists in the app's
        // package, which is why 0 means the fallback is used.
        int identifier = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (identifier != 0) {
            return context.getString(identifier);
        }
        return defaultValue;
    }

    public String getSendingTitle() {
        return sendingTitle;
    }

    /**
     * Builds the label, a space, the rounded percentage and a percent sign. For example, 0.426
     * becomes 42.6, which rounds to 43, giving "Upload progress: 43%" with the default label. With
     * a null label, the concatenation starts with "null".
     */
    public String formatProgress(float progress) {
        return uploadProgressLabel + " " + Math.round(progress * 100.0F) + "%";
    }

    public int getProgressColor() {
        return this.progressColor;
    }

    public int getErrorColor() {
        return this.errorColor;
    }

    public int getSuccessColor() {
        return this.successColor;
    }

    public String getSendingStatus() {
        return this.sendingStatus;
    }

    public String getResultsSentTitle() {
        return this.resultsSentTitle;
    }

    public String getAbortTitle() {
        return this.abortTitle;
    }

    public String getLostDataHeader() {
        return this.lostDataHeader;
    }

    public String getErrorTitle() {
        return this.errorTitle;
    }

    public String getResultsSentText() {
        return this.resultsSentText;
    }

    public String getAbortMessage() {
        return this.abortMessage;
    }

    public String getLostDataText() {
        return this.lostDataText;
    }

    public String getRetryLabel() {
        return this.retryLabel;
    }

    public String getOkLabel() {
        return this.okLabel;
    }

    public String getLoseResultsTitle() {
        return this.loseResultsTitle;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getUploadWarning() {
        return this.uploadWarning;
    }

    /**
     * Read by UploadBarActivity to recolor the status bar.
     */
    public int getStatusBarColor() {
        return this.statusBarColor;
    }

    public int getNeutralColor() {
        return this.neutralColor;
    }

    public int getChecklistColor() {
        return this.checklistColor;
    }

    /**
     * UploadBarView passes this to the ButtonPanelLayout it creates.
     */
    public ChecklistTheme getChecklist() {
        return this.checklist;
    }
}
