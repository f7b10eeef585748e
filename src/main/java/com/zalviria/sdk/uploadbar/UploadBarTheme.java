/*
 * Holds the upload screen's colors and texts. Each field starts from a built-in default and is
 * replaced by the matching ResourceConfig value when a config is given. A color of -1 or an empty
 * text keeps the default, and with a null config every default stays. Only getters follow the
 * constructor, so the values are fixed once it returns; UploadBarResources copies them.
 */
package com.zalviria.sdk.uploadbar;

import com.zalviria.sdk.ColorParser;
import com.zalviria.sdk.ResourceConfig;

public final class UploadBarTheme {

    // Default colors
    private int progressColor = ColorParser.parseColor("rgb(0,121,229)");
    /**
     * Each new theme instance parses its default colors from rgb() strings through ColorParser.
     */
    private int neutralColor = ColorParser.parseColor("rgb(155,155,155)");
    private int successColor = ColorParser.parseColor("rgb(23,179,148)");
    private int errorColor = ColorParser.parseColor("rgb(203,51,0)");

    // Default text
    private String sendingTitle = "Sending results";
    /**
     * Used as the prefix in UploadBarResources.formatProgress, which appends a space, the
     * percentage and a percent sign.
     */
    private String uploadProgressLabel = "Upload progress:";
    private String uploadWarning = "To ensure a correct upload, please don't close nor send the app to the background.";
    private String resultsSentTitle = "Results sent";
    /**
     * Shown in the text above the bar on success, while resultsSentTitle becomes the panel title.
     */
    private String resultsSentText = "Results sent";
    /**
     * Although it is set from the error header below, UploadBarView shows this as the panel title
     * in the ERROR state.
     */
    private String sendingStatus =  "Sending results";
    private String errorTitle = "Oops! There was an upload error";
    private String errorMessage = "Please, retry uploading shortly or the results may be lost.";
    private String retryLabel = "Retry";
    private String loseResultsTitle = "Lose results";
    private String loseConfirmMessage = "Are you sure you want to lose the study results?";
    private String loseWarningText = "This action cannot be reversed and the study will be marked as incomplete.";
    private String loseResultsButton = "Lose results";
    private String cancelLabel = "Cancel";
    private String abortTitle = "Study incomplete";
    private String abortMessage = "You have chosen to not send your results and the study has been marked as incomplete.";
    private String okLabel = "Ok";

    /**
     * The config's field names differ from this class's; the pairing for each value is fixed in
     * the assignments below.
     */
    public UploadBarTheme(ResourceConfig studyConfig) {
        if(studyConfig != null) {
            // -1 marks a color as not set. A config returning -1 keeps the default, while any
            // other int, including 0, replaces it; each getter may be called twice.
            progressColor = (studyConfig.getUploadBackgroundColor() == -1) ? progressColor : studyConfig.getUploadBackgroundColor();
            neutralColor = (studyConfig.getUploadButtonColor() == -1) ? neutralColor : studyConfig.getUploadButtonColor();
            successColor = (studyConfig.getUploadSuccessColor() == -1) ? successColor : studyConfig.getUploadSuccessColor();
            errorColor = (studyConfig.getUploadErrorColor() == -1) ? errorColor : studyConfig.getUploadErrorColor();

            // An empty string keeps the default. A null is not equal to "", so a null from the
            // config replaces the default with null.
            sendingTitle = "".equals(studyConfig.getUploadHeader()) ? sendingTitle : studyConfig.getUploadHeader();
            uploadProgressLabel = "".equals(studyConfig.getUploadTitle()) ? uploadProgressLabel : studyConfig.getUploadTitle();
            uploadWarning = "".equals(studyConfig.getUploadSubtitle()) ? uploadWarning : studyConfig.getUploadSubtitle();

            // The success texts come from the config's success header and success title.
            resultsSentTitle = "".equals(studyConfig.getSuccessHeader()) ? resultsSentTitle : studyConfig.getSuccessHeader();
            resultsSentText = "".equals(studyConfig.getSuccessTitle()) ? resultsSentText : studyConfig.getSuccessTitle();

            // The error header feeds sendingStatus, the error title and subtitle feed the error
            // texts, and the two error buttons feed retryLabel and loseResultsTitle.
            sendingStatus = "".equals(studyConfig.getErrorHeader()) ? sendingStatus : studyConfig.getErrorHeader();
            errorTitle = "".equals(studyConfig.getErrorTitle()) ? errorTitle : studyConfig.getErrorTitle();
            errorMessage = "".equals(studyConfig.getErrorSubtitle()) ? errorMessage : studyConfig.getErrorSubtitle();
            // In the ERROR state, UploadBarView sets retryLabel as the panel's secondary text and
            // loseResultsTitle as its primary text.
            retryLabel = "".equals(studyConfig.getErrorPrimaryButton()) ? retryLabel : studyConfig.getErrorPrimaryButton();
            loseResultsTitle = "".equals(studyConfig.getErrorSecondaryButton()) ? loseResultsTitle : studyConfig.getErrorSecondaryButton();
            // These four values feed ViewCallbacks' confirmation dialog: its title, its message,
            // the lose button and the cancel button, in that order.
            loseConfirmMessage = "".equals(studyConfig.getErrorActionTitle()) ? loseConfirmMessage : studyConfig.getErrorActionTitle();
            loseWarningText = "".equals(studyConfig.getErrorActionMessage()) ? loseWarningText : studyConfig.getErrorActionMessage();
            loseResultsButton = "".equals(studyConfig.getErrorActionPrimaryButton()) ? loseResultsButton : studyConfig.getErrorActionPrimaryButton();
            cancelLabel = "".equals(studyConfig.getErrorActionSecondaryButton()) ? cancelLabel : studyConfig.getErrorActionSecondaryButton();

            // The alert fields give the ABORT title, message and OK text; this OK label also
            // replaces the lost-data button text in UploadBarResources.
            abortTitle = "".equals(studyConfig.getAlertHeader()) ? abortTitle : studyConfig.getAlertHeader();
            abortMessage = "".equals(studyConfig.getAlertTitle()) ? abortMessage : studyConfig.getAlertTitle();
            okLabel = "".equals(studyConfig.getAlertPrimaryButton()) ? okLabel : studyConfig.getAlertPrimaryButton();
        }
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getNeutralColor() {
        return neutralColor;
    }

    public int getSuccessColor() {
        return successColor;
    }

    public int getErrorColor() {
        return errorColor;
    }

    public String getSendingTitle() {
        return sendingTitle;
    }

    public String getUploadProgressLabel() {
        return uploadProgressLabel;
    }

    public String getUploadWarning() {
        return uploadWarning;
    }

    public String getResultsSentTitle() {
        return resultsSentTitle;
    }

    public String getResultsSentText() {
        return resultsSentText;
    }

    public String getSendingStatus() {
        return sendingStatus;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getRetryLabel() {
        return retryLabel;
    }

    public String getLoseResultsTitle() {
        return loseResultsTitle;
    }

    public String getLoseConfirmMessage() {
        return loseConfirmMessage;
    }

    public String getLoseWarningText() {
        return loseWarningText;
    }

    public String getLoseResultsButton() {
        return loseResultsButton;
    }

    public String getCancelLabel() {
        return cancelLabel;
    }

    public String getAbortTitle() {
        return abortTitle;
    }

    public String getAbortMessage() {
        return abortMessage;
    }

    public String getOkLabel() {
        return okLabel;
    }
}
