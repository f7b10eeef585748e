/*
 * Loads one JSON configuration object into a mutable holder of texts, colors, URLs, integer flags
 * and bitmaps, which the rest of the SDK reads back through getters. applyJson is the only place
 * most fields are filled. It first checks that every required key is present, then reads required
 * keys strictly and optional keys with built-in defaults. It finishes by compositing overlay
 * images onto a background and onto a vertically mirrored copy of it. The capture method hands out
 * one of those composites, so it returns null until applyJson has run with all four images
 * decoded. Only sessionActive and closeButtonVisible can also be changed after loading, through
 * their setters.
 */
package com.zalviria.sdk;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import org.json.JSONObject;

/**
 * Implements ScreenshotSource by returning a prebuilt bitmap rather than drawing anything, and
 * keeps every value as a plain field that applyJson overwrites.
 */
public final class ResourceConfig implements ScreenshotSource {
    /**
     * Keeps 1000 until applyJson runs, and applyJson uses the same number when "esi" is absent, so
     * the value does not change with load order.
     */
    private int eventSendInterval = 1000;
    /**
     * Keeps 10000 until applyJson runs; applyJson falls back to the same value when "prp" is
     * missing.
     */
    private int pollPeriod = 10000;
    /**
     * Holds the decoded "img_arrow" image only while applyJson composites it; it is recycled and
     * set to null once the composites exist.
     */
    private Bitmap arrowBitmap;
    private int skinColor;
    private String giveUpText;
    private String successText;
    private int giveUpBgColor;
    private int successBgColor;
    private int descBgColor;
    private int descColor;
    private int giveUpColor;
    private int successColor;
    private String html;
    /**
     * Stores the raw "iq" integer; isIqEnabled treats any non-zero value, negative ones included,
     * as enabled.
     */
    private int iqEnabled;
    private int fqEnabled;
    private Bitmap closeBitmap;
    private Bitmap minusBitmap;
    private Bitmap backgroundBitmap;
    private String cancelMessage;
    private String pnmText;
    private String footerText;
    private String connectLostTitle;
    private String connectLostMessage;
    private String connectLostRetry;
    private String connectLostQuit;
    private String exitMessage;
    private String cancelOkText;
    private String cancelCloseText;
    private String quitUrl;
    private String uiUrl;
    private String imageUrl;
    private String retryUrl;
    private String privacyUrl;
    private String termsUrl;
    private String csUrls;
    private String csEvents;
    private String tooltipTitle;
    private String tooltipBullet1;
    private String tooltipBullet2;
    private int testEnabled;
    private int auxTestEnabled;
    /**
     * Stores the "v" object as given, so callers share the same JSONObject instance that applyJson
     * received.
     */
    private JSONObject variables;
    private int resumeEnabled;
    private String continueTitle;
    private String continueText;
    private String continueOkText;
    private String exitText;
    private int liveTestEnabled;
    /**
     * Not read from JSON; only setSessionActive writes it, so it starts at 0 and isSessionActive
     * returns false until a positive value is set.
     */
    private int sessionActive;
    /**
     * The background with the arrow image drawn on it, and the only value capture returns; it
     * stays null when any of the four source images failed to decode.
     */
    private Bitmap background;
    /**
     * Same arrow composite built on the mirrored background; like the other composites it is only
     * assigned when all four source bitmaps are non-null.
     */
    private Bitmap flippedBackground;
    /**
     * Background with the minus image on top, built alongside the arrow composites from the same
     * unflipped source.
     */
    private Bitmap minusBackground;
    private Bitmap flippedMinusBackground;
    private String rmText;
    private String rmUrl;
    /**
     * Derived from "t_rec": any value above 0, or a missing key (default 1), enables it.
     */
    private boolean recordEnabled;
    private String connectionLostHtml;
    private int taskDescriptionSize;
    private String taskBoxTitle;
    private boolean recordAllVideos;
    private int rmColor;
    private String continueDeclineText;
    private String continueConfirmText;
    private String continueSubText;
    private boolean backEnabled;
    private boolean showContinueMessage;
    /**
     * Kept as an int so setCloseButtonVisible can store any value; isCloseButtonVisible only
     * reports true for values above 0.
     */
    private int closeButtonVisible;
    /**
     * Null when "img_tb_logo" is absent or empty; otherwise the decoded image.
     */
    private Bitmap logoBitmap;
    private int taskBoxMode;
    /**
     * Starts empty; applyJson replaces it with "Tell us about your visit" when "txt_es_m" is
     * missing.
     */
    private String exitSurveyMessage = "";
    private boolean exitSurveyEnabled;
    private boolean exitSurveyDone;

    /**
     * The upload colors stay at -1 until applyJson sees an "upload" object, so callers must treat
     * -1 as the unset value.
     */
    private int uploadBackgroundColor = -1;
    private int uploadButtonColor = -1;
    private int uploadSuccessColor = -1;
    private int uploadErrorColor = -1;
    /**
     * Upload texts stay empty strings, not null, when no "upload" object was supplied.
     */
    private String uploadHeader = "";
    private String uploadTitle = "";
    private String uploadSubtitle = "";
    private String successHeader = "";
    private String successTitle = "";
    private String errorHeader = "";
    private String errorTitle = "";
    private String errorSubtitle = "";
    private String errorPrimaryButton = "";
    private String errorSecondaryButton = "";
    private String errorActionTitle = "";
    private String errorActionMessage = "";
    private String errorActionPrimaryButton = "";
    private String errorActionSecondaryButton = "";
    private String alertHeader = "";
    private String alertTitle = "";
    private String alertPrimaryButton = "";
    /**
     * The check style colors keep -1 unless both a "check" object and its nested "style" object
     * are present.
     */
    private int checkHeaderBgColor = -1;
    private int checkHeaderColor = -1;
    private int checkTitleColor = -1;
    private int checkAboutTextColor = -1;
    private int checkAboutBgColor = -1;
    private int checkAboutButtonColor = -1;
    private int checkSubmitTextColor = -1;
    private int checkSubmitBgColor = -1;
    private int checkSubmitButtonColor = -1;
    /**
     * Stays null until a "check" object is supplied; after that it is the same instance found in
     * the input JSON.
     */
    private JSONObject checkObject = null;

    public final String getUiUrl() {
        return uiUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getRetryUrl() {
        return this.retryUrl;
    }

    public final String getPrivacyUrl() {
        return privacyUrl;
    }

    public final String getTermsUrl() {
        return termsUrl;
    }

    public final String getTooltipTitle() {
        return tooltipTitle;
    }

    public final String getTooltipBullet1() {
        return tooltipBullet1;
    }

    public final String getTooltipBullet2() {
        return tooltipBullet2;
    }

    /**
     * Returns the raw "te" value rather than a boolean; a missing key yields 1.
     */
    public final int getTestEnabled() {
        return testEnabled;
    }

    /**
     * Only values above 0 count. For example, "ri": 0 or -1 gives false, and a missing key gives
     * true through the default of 1.
     */
    public final boolean isResumeEnabled() {
        return resumeEnabled > 0;
    }

    public final String getContinueTitle() {
        return continueTitle;
    }

    public final String getContinueText() {
        return continueText;
    }

    public final String getContinueOkText() {
        return continueOkText;
    }

    public final String getExitText() {
        return exitText;
    }

    /**
     * Null before applyJson; afterwards never null, because "v" is required and read with
     * getJSONObject.
     */
    public final JSONObject getVariables() {
        return variables;
    }

    /**
     * "ate" defaults to 1, so a missing key reports true; 0 or a negative value reports false.
     */
    public final boolean isAuxTestEnabled() {
        return auxTestEnabled > 0;
    }

    /**
     * "lvt_e" defaults to 0, so this is false unless the key holds a positive number.
     */
    public final boolean isLiveTestEnabled() {
        return liveTestEnabled > 0;
    }

    /**
     * Null when compositing was skipped; otherwise the mirrored background with the arrow drawn
     * over it.
     */
    public final Bitmap getFlippedBackground() {
        return flippedBackground;
    }

    public final Bitmap getMinusBackground() {
        return minusBackground;
    }

    public final Bitmap getFlippedMinusBackground() {
        return flippedMinusBackground;
    }

    /**
     * Same above-zero rule as the other integer flags: setSessionActive(2) gives true, and
     * setSessionActive(-1) gives false.
     */
    public final boolean isSessionActive() {
        return sessionActive > 0;
    }

    /**
     * Stores the value unchecked; interpretation happens in isSessionActive.
     */
    public final void setSessionActive(int variable) {
        sessionActive = variable;
    }

    public final String getRmText() {
        return rmText;
    }

    public final String getRmUrl() {
        return rmUrl;
    }

    public final boolean isRecordEnabled() {
        return recordEnabled;
    }

    /**
     * Falls back to a built-in page only while the field is null, which is before applyJson runs.
     * applyJson itself supplies the same page as its default for a missing key.
     */
    public final String getConnectionLostHtml() {
        if (connectionLostHtml != null) {
            return connectionLostHtml;
        } else {
            return "<html> <h2 style=\"text-align: center; margin-top: 10%;\" > Internet connection lost </h2> </html>";
        }
    }

    /**
     * "td_size" defaults to 15 when absent; the value is returned as read, without range checks.
     */
    public final int getTaskDescriptionSize() {
        return taskDescriptionSize;
    }

    /**
     * Fills every field from the given object in a fixed order: presence check, strict reads,
     * optional reads with defaults, image compositing, and then the nested "upload" and "check"
     * sections. A missing required key throws before any field changes. A later failure, such as a
     * non-numeric "iq" or a missing "tstudy", throws a JSONException after some fields are already
     * overwritten, leaving a mix of old and new values. Calling it again overwrites most fields,
     * but upload and check values from an earlier call survive when those objects are absent.
     */
    public final void applyJson(JSONObject jSONObject) throws Exception {

        // check mandatory parameters
        String[] paramsToCheck = {"cs", "suid", "lang",
                "bgcolor_give_up", "bgcolor_success",
                "txt_success", "txt_give_up", "color_skin", "html", "color_give_up", "color_success", "color_desc", "bgcolor_desc",
                "txt_ok", "txt_pnm", "pf", "txt_c_m", "txt_c_o", "txt_c_c", "url_q", "url_ui", "url_i", "url_r", "url_pp", "url_te",
                "txt_tt_title", "txt_tt_bl1", "txt_tt_bl2", "bwi", "iq", "fq", "v"};

        // Stops at the first absent key and reports its name in the message. has only checks
        // presence, so a key that is present with the wrong type still gets through here and fails
        // at its typed read below.
        for (String key : paramsToCheck) {
            if (!jSONObject.has(key)) {
                throw new Exception("Resource without " + key);
            }
        }

        // These reads keep no value; they throw if the key cannot be returned as a string.
        jSONObject.getString("cs");
        jSONObject.getString("suid");
        // "tstudy" is not in the presence list, yet getString throws a JSONException when it is
        // absent, so it is effectively required too.
        jSONObject.getString("tstudy");
        // Each required color string is converted by ColorParser into an int before it is stored;
        // how a malformed string is handled is left to that parser.
        giveUpBgColor = ColorParser.parseColor(jSONObject.getString("bgcolor_give_up"));
        successBgColor = ColorParser.parseColor(jSONObject.getString("bgcolor_success"));
        skinColor = ColorParser.parseColor(jSONObject.getString("color_skin"));
        jSONObject.getString("lang");
        giveUpText = jSONObject.getString("txt_give_up");
        successText = jSONObject.getString("txt_success");
        giveUpColor = ColorParser.parseColor(jSONObject.getString("color_give_up"));
        successColor = ColorParser.parseColor(jSONObject.getString("color_success"));
        descColor = ColorParser.parseColor(jSONObject.getString("color_desc"));
        descBgColor = ColorParser.parseColor(jSONObject.optString("bgcolor_desc", "rgb(255,255,255)"));
        html = jSONObject.getString("html");
        // The same embedded image serves both as the optString default for a missing "img_arrow"
        // and as the second argument to decodeBase64Image.
        arrowBitmap = BitmapUtils.decodeBase64Image(jSONObject.optString("img_arrow",
                "iVBORw0KGgoAAAANSUhEUgAAAW0AAAFvCAMAAAC2F2obAAACvlBMVEX////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////cK7LkAAAA6XRSTlMAAQIDBAUGBwgJCgsMDQ4PEBESFBUWFxgZGhscHR4fICEiIyQlJicoKSssLS4vMDEzNDU2Nzg6Ozw9Pj9AQUNERkhJSktMTU5PUFFSU1ZXWFpbXF1eX2BhYmNkZWZoaWprbG1ub3BxcnN1dnd4ent8fX5/gYKDhIWGiImLjI2Oj5GSk5SVlpeZmpucnZ6foKGio6Slpqeoqaqsra6vsLGys7S1tre4ubq7vL6/wMHCw8TFxsfIycrLzM3P0NHS09TV1tfY2drb3N3e3+Dh4uTl5ufo6err7O3u7/Dx8vP09fb3+Pn6+/z9/sQUza8AAAWASURBVHgB7MGBAAAAAICg/akXqQIAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAgNm797amyziO484tOUCKFAIjEAk1BMRDCClqRKAdENLMDMvkEDMtm5RFlNo57IBYggZamCARiU1IWs2KmGiW7KCpzB02xub3WbQ/ewL7eM3r834Ir+v+Y7u/v+t734pyNOlEgLXcduHFVDKAyjeJ6DXJhMBomyXQwAuJpIBpi3dwSwIxUNoirjPPxJEDpS3i7d0QSxCUtoi7s3w6SVDaIo6Ox2Dnm9oi9sMlkWRBaYtc/6KYLjBtkSsHV1AGph3w/nKhkjgobZFrjdl3kAelHfDenUMfmLbI6JtZFIJpiwy/MYdGMG0RY91sKsG0ZWJkWxqdUNoi/t9qUxSkAmkHGqhJohVMW0S3GedNbZn4YWM8vVDaIu6u9TEUQ2mLODrL+Xcepi1i7yyeQjWUtojzm4JouqG0RTwtK8Iph9IWcTWtVNAOpS1y5bMHYN7UFjE1LuLvE5i2iHXPfBUFUdoi5l1ZShqitEVG6jImUxGlLXJ251wywrRFDNs5TsNpi/9nTSopUdoi3tMaNTFR2iITg7UzyInSFvEbKpMIitIOdLb6XpLCtEV+3U5vnHbAu24mWWHaIsZXZykoi9IW/0XtHCVtQdqBLr7E+xOctsiwNpPnG6Yt8nt9joLCKG2R4YbFJP5fuaMS1M435IaQhkqlDGKqSXkmCW43R/beHzLard91B7PjAx4Jen+9nxUi82Kb3A5deiczLBS0TXJ7ZNmzaDK1cVnfW0ptYOZPllIbmOVAnpLauMaa88OojcuxryCC2rjG9j0YRW1c1uaiKGrjsrQ+HE1tXJcPrb6T2rhshx+PpDauG+2ro6mNy/l1cSy1cbmOPBJLbVzjR8siqY3L07k+jNq4nL1rI6iNy/Nj2TRqAzu5Jo7awLrXxVMb183uijhq4xr/viKR2ricfZtSqI3Lfaoymdq4JnQ1SQpqw/L3V6mpDfRuozYwI7WB6alN7VsftalNbWrzNwm1/V9RG5Wvf4ua2pi8p6rUvCfB5O57nneAoBwnK0DW1Pb0bEzA2FLb3/U055KoTjwxAwRL7d5Sfk8Cm0WWTsWYUtvRU87vAEG5v12nwnhS29O+BnSuqe1qK4nBWFLbfqRoOkaS2ra2kiiMI7XHDj0agVGk9uWWVdEYQ2qbDj4UhRGktqWpEGRN7esfrYzE6FHb3rgsHGNH7WufL+FeKVDm/bncmQZq9OM8kBq1zXvzQWbUNr21QMEdxZj+2Z0REm/ut5zoCmYdpz0S9C68Oy9E9m8rg9ukJUHfLW98eyHIiu8mnKtfTGTQmyBD9ahzTW3DrmwCg7T/2IF6O4va57fdh7Gmtm/k5XSQNbWHtCkKymK0f9EmkxWkrd86i6ggbf1mkDW1ffrnEgmK0fYOVN1NToz2uK4mgZgYbd9PNSmkBGnrt6YTEqRt2DGbjCBto3buZCpitEd3ZihpiNG2NGSCrKl96cMFKvphtK2NucQDads/LSAdSNt1oCCMchhtZ3t+FN0w2rZjhVOohtG2HytV0Qyj7Ty+dirFMNrjPU/F0Quj7e/bpKYWSFtXmUArjLbPUH2PglQQbe85TSqdQNp/vpJGJZD20GvpNAJp//16BoVA2v82ZNMHpH31g3kq8mC0rfvng4a71LY2L6MMSPtqUyFdQNpjrUXhZMFo24+uiiEKRtvVUQaypra358lpBMFoO/s33EUOjLbnzLPxxABp66oSSAEozyQyWJ1ECEjLbxhrZ5IBVE51Godg/7UHByQAAAAAgv6/bkegvgAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAEE4Jl3synExRAAAAAElFTkSuQmCC"),
                "iVBORw0KGgoAAAANSUhEUgAAAW0AAAFvCAMAAAC2F2obAAACvlBMVEX////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////cK7LkAAAA6XRSTlMAAQIDBAUGBwgJCgsMDQ4PEBESFBUWFxgZGhscHR4fICEiIyQlJicoKSssLS4vMDEzNDU2Nzg6Ozw9Pj9AQUNERkhJSktMTU5PUFFSU1ZXWFpbXF1eX2BhYmNkZWZoaWprbG1ub3BxcnN1dnd4ent8fX5/gYKDhIWGiImLjI2Oj5GSk5SVlpeZmpucnZ6foKGio6Slpqeoqaqsra6vsLGys7S1tre4ubq7vL6/wMHCw8TFxsfIycrLzM3P0NHS09TV1tfY2drb3N3e3+Dh4uTl5ufo6err7O3u7/Dx8vP09fb3+Pn6+/z9/sQUza8AAAWASURBVHgB7MGBAAAAAICg/akXqQIAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAgNm797amyziO484tOUCKFAIjEAk1BMRDCClqRKAdENLMDMvkEDMtm5RFlNo57IBYggZamCARiU1IWs2KmGiW7KCpzB02xub3WbQ/ewL7eM3r834Ir+v+Y7u/v+t734pyNOlEgLXcduHFVDKAyjeJ6DXJhMBomyXQwAuJpIBpi3dwSwIxUNoirjPPxJEDpS3i7d0QSxCUtoi7s3w6SVDaIo6Ox2Dnm9oi9sMlkWRBaYtc/6KYLjBtkSsHV1AGph3w/nKhkjgobZFrjdl3kAelHfDenUMfmLbI6JtZFIJpiwy/MYdGMG0RY91sKsG0ZWJkWxqdUNoi/t9qUxSkAmkHGqhJohVMW0S3GedNbZn4YWM8vVDaIu6u9TEUQ2mLODrL+Xcepi1i7yyeQjWUtojzm4JouqG0RTwtK8Iph9IWcTWtVNAOpS1y5bMHYN7UFjE1LuLvE5i2iHXPfBUFUdoi5l1ZShqitEVG6jImUxGlLXJ251wywrRFDNs5TsNpi/9nTSopUdoi3tMaNTFR2iITg7UzyInSFvEbKpMIitIOdLb6XpLCtEV+3U5vnHbAu24mWWHaIsZXZykoi9IW/0XtHCVtQdqBLr7E+xOctsiwNpPnG6Yt8nt9joLCKG2R4YbFJP5fuaMS1M435IaQhkqlDGKqSXkmCW43R/beHzLard91B7PjAx4Jen+9nxUi82Kb3A5deiczLBS0TXJ7ZNmzaDK1cVnfW0ptYOZPllIbmOVAnpLauMaa88OojcuxryCC2rjG9j0YRW1c1uaiKGrjsrQ+HE1tXJcPrb6T2rhshx+PpDauG+2ro6mNy/l1cSy1cbmOPBJLbVzjR8siqY3L07k+jNq4nL1rI6iNy/Nj2TRqAzu5Jo7awLrXxVMb183uijhq4xr/viKR2ricfZtSqI3Lfaoymdq4JnQ1SQpqw/L3V6mpDfRuozYwI7WB6alN7VsftalNbWrzNwm1/V9RG5Wvf4ua2pi8p6rUvCfB5O57nneAoBwnK0DW1Pb0bEzA2FLb3/U055KoTjwxAwRL7d5Sfk8Cm0WWTsWYUtvRU87vAEG5v12nwnhS29O+BnSuqe1qK4nBWFLbfqRoOkaS2ra2kiiMI7XHDj0agVGk9uWWVdEYQ2qbDj4UhRGktqWpEGRN7esfrYzE6FHb3rgsHGNH7WufL+FeKVDm/bncmQZq9OM8kBq1zXvzQWbUNr21QMEdxZj+2Z0REm/ut5zoCmYdpz0S9C68Oy9E9m8rg9ukJUHfLW98eyHIiu8mnKtfTGTQmyBD9ahzTW3DrmwCg7T/2IF6O4va57fdh7Gmtm/k5XSQNbWHtCkKymK0f9EmkxWkrd86i6ggbf1mkDW1ffrnEgmK0fYOVN1NToz2uK4mgZgYbd9PNSmkBGnrt6YTEqRt2DGbjCBto3buZCpitEd3ZihpiNG2NGSCrKl96cMFKvphtK2NucQDads/LSAdSNt1oCCMchhtZ3t+FN0w2rZjhVOohtG2HytV0Qyj7Ty+dirFMNrjPU/F0Quj7e/bpKYWSFtXmUArjLbPUH2PglQQbe85TSqdQNp/vpJGJZD20GvpNAJp//16BoVA2v82ZNMHpH31g3kq8mC0rfvng4a71LY2L6MMSPtqUyFdQNpjrUXhZMFo24+uiiEKRtvVUQaypra358lpBMFoO/s33EUOjLbnzLPxxABp66oSSAEozyQyWJ1ECEjLbxhrZ5IBVE51Godg/7UHByQAAAAAgv6/bkegvgAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAEE4Jl3synExRAAAAAElFTkSuQmCC");
        // getInt accepts a number or a numeric string and throws otherwise, so "iq" and "fq" must
        // be numeric even though they are only used as flags.
        iqEnabled = jSONObject.getInt("iq");
        fqEnabled = jSONObject.getInt("fq");
        // Same pattern as the arrow: an embedded image serves as the default for "img_minus" and
        // is also passed to the decoder.
        minusBitmap = BitmapUtils.decodeBase64Image(jSONObject.optString("img_minus",
                "iVBORw0KGgoAAAANSUhEUgAAAW0AAAFvCAMAAAC2F2obAAAABlBMVEX///////9VfPVsAAAAAXRSTlMAQObYZgAAANpJREFUeNrt0sEJADAIBEFj/z1rEUFJYKaAeywXAQAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAADAW843o9tqYDMdbpHaaquN2mqjttpqo7baqK02aqutNmqrjdpqq43aaqO22qitttqorTZqq602aquN2mqjttpqo7baqK02aqutNmoDAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAMCNBvV6AWIMSwthAAAAAElFTkSuQmCC"),
                "iVBORw0KGgoAAAANSUhEUgAAAW0AAAFvCAMAAAC2F2obAAAABlBMVEX///////9VfPVsAAAAAXRSTlMAQObYZgAAANpJREFUeNrt0sEJADAIBEFj/z1rEUFJYKaAeywXAQAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAADAW843o9tqYDMdbpHaaquN2mqjttpqo7baqK02aqutNmqrjdpqq43aaqO22qitttqorTZqq602aquN2mqjttpqo7baqK02aqutNmoDAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAMCNBvV6AWIMSwthAAAAAElFTkSuQmCC");

        // "close_img" follows the same default-and-decode pattern; this bitmap is the only source
        // image not recycled after compositing.
        closeBitmap = BitmapUtils.decodeBase64Image(jSONObject.optString("close_img",
                "iVBORw0KGgoAAAANSUhEUgAAAgYAAAIGCAMAAAAY4beSAAAAA3NCSVQICAjb4U/gAAAACXBIWXMAAA3XAAAN1wFCKJt4AAAAGXRFWHRTb2Z0d2FyZQB3d3cuaW5rc2NhcGUub3Jnm+48GgAAADlQTFRFAAAA////////////////////////////////////////////////////////////////////////Cjo1bwAAABJ0Uk5TAAUTFUNFwMLExsfIycv3+fv8khH6RQAABK9JREFUeNrt3AlS2zAAhlECSQt0Ifj+hy1lKMOSxVrnD33vAPZM9CV2bElXVwAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAX8fmy52Icte3uzkn2n679mnHVnC/7Kd0sP293Osgt4JlSgdPFSw6SK5gRgfPFegguoLxHbxUoIPoCkZ38FqBDqIrGNvBmwp0EF3ByA7eVaCD6ArGdfChAh1EVzCqg08V6CC6gjEdHKhAB9EVjOjgYAU6iK6gfwdHKtBBdAW9OzhagQ6iK+jbwYkKdBBdQc8OTlagg+gK+nVwpgIdRFfQq4OzFegguoI+HayoQAfRFfToYFUFOoiuoL2DlRXoILqC1g5WV6CD6AraOiioQAfRFbR0UFSBDqIrqO+gsAIdRFdQ20FxBTqIrqCug4oKdBBdQU0HVRXoILqC8g4qK9BBdAWlHVRXoIPoCso6aKhAB9EVlHTQVIEOoitY30FjBTqIrmBtB80V6GCczfdlmdJBhwqW5da+OINsH6Z00KWC/c54XXQHKtCBCnSgAh2oQAcq0IEKdKACHahABx8HTAU6UIEOVKADFejg38CpQAcq0MHfwVOBDvY7FehgWR4fVKCDLlSgAxXoQAU6UIEOVKADFehABTpQgQ5UoAMV6EAFOlCBDlSgAxXoQAU6UIEOVKADFehABTpQgQ5UoAMV6EAFOlCBDlSgAxXoQAU6UIEOVKADFehABTpQgQ5U8J93sO9RwaMKZCADFwUXBRXoQAU6UIEOVKADFehABTpQgQ5UoAMV6EAFOlCBDlSgAxXoQAU6UIEOVKADFehABTpQgQ5UoAMV6EAFOlCBDlSgAxXoQAU6UIEOVKADFehABTpQgQ5UsCw6UEGPrUz2OlDBftfpMMbjoivoeCAuuAIdqGDAwbjQCnSgAh2oQAcqmHBQLqwCHahAByrQgQp0oAIdqEAHKtCBCgJOQngFOgi3uZs0PF06uNsYsTFufk36knbo4OeN8YrtYO1PdXMHKgjuYP0Fu7EDFQR3UHLb1tSBCoI7KLt5b+hABcEdlP6Fq+5ABcEdlP+Rr+xABcEd1DzOqepABcEd1D3Uq+hABcEd1D7aLe5ABcEd1D/gL+xABcEdtLzmKepABcEdtL3sK+hABcEdtL7yXd2BCoI7aH/xv7IDFQR30GP6x6oOVBDcQZ9JQCs6UEFwB72mgp3tQAXBHfSbEHimAxUEd9BzWujJDlQQ3EHfycEnOlBBcAe9p4gf7UAFwR30XyhwpAMVBHcwYrnIwQ5UENzBmEVDBzpQQXAHo5aOfepABcEdjFtA+KEDFQR3MHIZ6bsOVBDcwdjFxG86UEFwB6OXlL92oILgDsZvLPDSgQqCO5ixvcRzByoI7mDOJiNPHagguIMfk7aa2d6qINjmy50IAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAGCCP7g+ozRGmjWuAAAAAElFTkSuQmCC"),
                "iVBORw0KGgoAAAANSUhEUgAAAgYAAAIGCAMAAAAY4beSAAAAA3NCSVQICAjb4U/gAAAACXBIWXMAAA3XAAAN1wFCKJt4AAAAGXRFWHRTb2Z0d2FyZQB3d3cuaW5rc2NhcGUub3Jnm+48GgAAADlQTFRFAAAA////////////////////////////////////////////////////////////////////////Cjo1bwAAABJ0Uk5TAAUTFUNFwMLExsfIycv3+fv8khH6RQAABK9JREFUeNrt3AlS2zAAhlECSQt0Ifj+hy1lKMOSxVrnD33vAPZM9CV2bElXVwAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAX8fmy52Icte3uzkn2n679mnHVnC/7Kd0sP293Osgt4JlSgdPFSw6SK5gRgfPFegguoLxHbxUoIPoCkZ38FqBDqIrGNvBmwp0EF3ByA7eVaCD6ArGdfChAh1EVzCqg08V6CC6gjEdHKhAB9EVjOjgYAU6iK6gfwdHKtBBdAW9OzhagQ6iK+jbwYkKdBBdQc8OTlagg+gK+nVwpgIdRFfQq4OzFegguoI+HayoQAfRFfToYFUFOoiuoL2DlRXoILqC1g5WV6CD6AraOiioQAfRFbR0UFSBDqIrqO+gsAIdRFdQ20FxBTqIrqCug4oKdBBdQU0HVRXoILqC8g4qK9BBdAWlHVRXoIPoCso6aKhAB9EVlHTQVIEOoitY30FjBTqIrmBtB80V6GCczfdlmdJBhwqW5da+OINsH6Z00KWC/c54XXQHKtCBCnSgAh2oQAcq0IEKdKACHahABx8HTAU6UIEOVKADFejg38CpQAcq0MHfwVOBDvY7FehgWR4fVKCDLlSgAxXoQAU6UIEOVKADFehABTpQgQ5UoAMV6EAFOlCBDlSgAxXoQAU6UIEOVKADFehABTpQgQ5UoAMV6EAFOlCBDlSgAxXoQAU6UIEOVKADFehABTpQgQ5U8J93sO9RwaMKZCADFwUXBRXoQAU6UIEOVKADFehABTpQgQ5UoAMV6EAFOlCBDlSgAxXoQAU6UIEOVKADFehABTpQgQ5UoAMV6EAFOlCBDlSgAxXoQAU6UIEOVKADFehABTpQgQ5UsCw6UEGPrUz2OlDBftfpMMbjoivoeCAuuAIdqGDAwbjQCnSgAh2oQAcqmHBQLqwCHahAByrQgQp0oAIdqEAHKtCBCgJOQngFOgi3uZs0PF06uNsYsTFufk36knbo4OeN8YrtYO1PdXMHKgjuYP0Fu7EDFQR3UHLb1tSBCoI7KLt5b+hABcEdlP6Fq+5ABcEdlP+Rr+xABcEd1DzOqepABcEd1D3Uq+hABcEd1D7aLe5ABcEd1D/gL+xABcEdtLzmKepABcEdtL3sK+hABcEdtL7yXd2BCoI7aH/xv7IDFQR30GP6x6oOVBDcQZ9JQCs6UEFwB72mgp3tQAXBHfSbEHimAxUEd9BzWujJDlQQ3EHfycEnOlBBcAe9p4gf7UAFwR30XyhwpAMVBHcwYrnIwQ5UENzBmEVDBzpQQXAHo5aOfepABcEdjFtA+KEDFQR3MHIZ6bsOVBDcwdjFxG86UEFwB6OXlL92oILgDsZvLPDSgQqCO5ixvcRzByoI7mDOJiNPHagguIMfk7aa2d6qINjmy50IAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAGCCP7g+ozRGmjWuAAAAAElFTkSuQmCC");

        // The background image read here is the base for all four composites built at the end of
        // this method.
        backgroundBitmap = BitmapUtils.decodeBase64Image(jSONObject.optString("img_bg",
                "iVBORw0KGgoAAAANSUhEUgAAAW0AAAFvCAMAAAC2F2obAAABUFBMVEUBUKYBUaYBUacHQoT///8BUKYHQoQBUacHQoQBUKYHQoQBUKYBUaYHQoQBUKYBUacHQoQHQ4UHQ4UBUKYHQoQBUKYHQoQBUKYBUaYHQoQHQoQBUacBUKYHQoQHQ4UBUKYHQ4UBUKYHQoQBUKYHQoQBUKYHQoQBUKYBUKYHQ4UBUacHQoQBUKYBUacBUKYHQoQBUKYBUaYHQoQHQ4UBUaYHQoQBUacBUKYHQ4UHQoQBT6IBT6MBT6QBUKQBUKUBUKYBUaYBUacCTZ0CTZ4CTZ8CTp8CTqACTqECTqICT6IDSpcDSpgDS5gDS5kDS5oDTJoDTJsDTJwDTJ0ESJEESJIESJMESZMESZQESZUESpYESpcFRYwFRowFRo0FRo4FR44FR48FR5AFR5EFSJEGQ4YGQ4cGRIcGRIgGRIkGRYkGRYoGRYsGRYwHQoQHQ4UHQ4bI+XPXAAAAOnRSTlMAAAAAAAMDBQUGBhAQEExMTExNV1dYWICAgIGRkpKSk5OUlJaWra3ExcXGx+jo6enq6urq6+z4+fn6YsARQgAAA2BJREFUeAHt0NdzVHUcB9Cv7t0ggQUUCQURpaAU2BUMxd577733ov//m2SuO+NLHjKb32eum3P+hFN3zu3af/zC5evPsp2uX75wfP+ubq7u6O098sgztPHokb3z7d6hS0+3w6VD/9kenxbS2OnxfHt81kZzZ8f/bp90EfBgv33QRMTBje09V0REXNnTVR32EHK4q90zDSGz3bXPQsy+uk9CzMl6SELMwzWTEDOrGxJibpSDINu2bbO4eoqc5d62bRvbtrFtG9u2bWPbNrZtU0+SM4Rt29i2jW3b1BPkDGHbNrZtY9s29Tg5Q962jW3b2LZtG9u2sW2beoycepWcdtvYtm0b27axbZt6hZx6mZytbmPbNrZt28a2bWzbpl4iZzm2bWPbtm1s28a2bepFchbfxrZt6gVyNtvGtm1s26aez2E5tm1j27ZtbNvGtm3quRyGsG0b27axbZt6L4fkNvVuDu22sW3bNrZtY9s29U4O7baxbds2tm1j2zb1dg71Vg5D2LaNbdvYtk29mUO7bWzbto1t29i2Tb2Rg23btrH9/1Kv52Dbtm0WV6/lYNu2bRZXn+Vg27ZtFlef5tBuG9u2bWPbNrZtU5/kYNu2bWzbxrbtnaY+zqHdNrZt28a2bWzbpj7KwbZt2yyuPszBtm3bLK4+yKHdNrZt28a2bWzbpt7Pob7PYQjbtrFtG9u2qe9yqG9zaLeNbdu2sW0b27apb3Jot41t27axbRvbtqmvc0huU1/lYNu2bWzbZgjb1JfktNvGtm3b2LaNbdvUF+TYtm0b27YZwjb1OTn1BznJbep3cmzbto1t29i2bZvl2KZ+I8e2bdvYto1t27ZZjm3qV3KS29Qv5LTbxrZt29i2jW3b1M/k2LZtG9u2sW3bNrZtM+Rt6idybNu2jW3bDGGb+pGczbaxbRvbtqkfyNlsG9u2sW2b+psc27ZtY9s2tnfaNvUXObZt28a2bba6jW3b2LZN3XQQc7OuSYi5VuclxJyv+yXEPFB3S4i5p1bX/yTj6mqNjmoIOdrVaDL1EHF1cnt7dK+IiLVuY3t0ykTAqa7fXjnnorlzK/327e4zNho7s9L12xvWpkIamq51Xb/dmxxbl9LI+rFJN9+eu+vAiYvTW2621a3pxRMHVru5fwDmYWzqEFBmMgAAAABJRU5ErkJggg=="),
                "iVBORw0KGgoAAAANSUhEUgAAAW0AAAFvCAMAAAC2F2obAAABUFBMVEUBUKYBUaYBUacHQoT///8BUKYHQoQBUacHQoQBUKYHQoQBUKYBUaYHQoQBUKYBUacHQoQHQ4UHQ4UBUKYHQoQBUKYHQoQBUKYBUaYHQoQHQoQBUacBUKYHQoQHQ4UBUKYHQ4UBUKYHQoQBUKYHQoQBUKYHQoQBUKYBUKYHQ4UBUacHQoQBUKYBUacBUKYHQoQBUKYBUaYHQoQHQ4UBUaYHQoQBUacBUKYHQ4UHQoQBT6IBT6MBT6QBUKQBUKUBUKYBUaYBUacCTZ0CTZ4CTZ8CTp8CTqACTqECTqICT6IDSpcDSpgDS5gDS5kDS5oDTJoDTJsDTJwDTJ0ESJEESJIESJMESZMESZQESZUESpYESpcFRYwFRowFRo0FRo4FR44FR48FR5AFR5EFSJEGQ4YGQ4cGRIcGRIgGRIkGRYkGRYoGRYsGRYwHQoQHQ4UHQ4bI+XPXAAAAOnRSTlMAAAAAAAMDBQUGBhAQEExMTExNV1dYWICAgIGRkpKSk5OUlJaWra3ExcXGx+jo6enq6urq6+z4+fn6YsARQgAAA2BJREFUeAHt0NdzVHUcB9Cv7t0ggQUUCQURpaAU2BUMxd577733ov//m2SuO+NLHjKb32eum3P+hFN3zu3af/zC5evPsp2uX75wfP+ubq7u6O098sgztPHokb3z7d6hS0+3w6VD/9kenxbS2OnxfHt81kZzZ8f/bp90EfBgv33QRMTBje09V0REXNnTVR32EHK4q90zDSGz3bXPQsy+uk9CzMl6SELMwzWTEDOrGxJibpSDINu2bbO4eoqc5d62bRvbtrFtG9u2bWPbNrZtU0+SM4Rt29i2jW3b1BPkDGHbNrZtY9s29Tg5Q962jW3b2LZtG9u2sW2beoycepWcdtvYtm0b27axbZt6hZx6mZytbmPbNrZt28a2bWzbpl4iZzm2bWPbtm1s28a2bepFchbfxrZt6gVyNtvGtm1s26aez2E5tm1j27ZtbNvGtm3quRyGsG0b27axbZt6L4fkNvVuDu22sW3bNrZtY9s29U4O7baxbds2tm1j2zb1dg71Vg5D2LaNbdvYtk29mUO7bWzbto1t29i2Tb2Rg23btrH9/1Kv52Dbtm0WV6/lYNu2bRZXn+Vg27ZtFlef5tBuG9u2bWPbNrZtU5/kYNu2bWzbxrbtnaY+zqHdNrZt28a2bWzbpj7KwbZt2yyuPszBtm3bLK4+yKHdNrZt28a2bWzbpt7Pob7PYQjbtrFtG9u2qe9yqG9zaLeNbdu2sW0b27apb3Jot41t27axbRvbtqmvc0huU1/lYNu2bWzbZgjb1JfktNvGtm3b2LaNbdvUF+TYtm0b27YZwjb1OTn1BznJbep3cmzbto1t29i2bZvl2KZ+I8e2bdvYto1t27ZZjm3qV3KS29Qv5LTbxrZt29i2jW3b1M/k2LZtG9u2sW3bNrZtM+Rt6idybNu2jW3bDGGb+pGczbaxbRvbtqkfyNlsG9u2sW2b+psc27ZtY9s2tnfaNvUXObZt28a2bba6jW3b2LZN3XQQc7OuSYi5VuclxJyv+yXEPFB3S4i5p1bX/yTj6mqNjmoIOdrVaDL1EHF1cnt7dK+IiLVuY3t0ykTAqa7fXjnnorlzK/327e4zNho7s9L12xvWpkIamq51Xb/dmxxbl9LI+rFJN9+eu+vAiYvTW2621a3pxRMHVru5fwDmYWzqEFBmMgAAAABJRU5ErkJggg==");
        cancelMessage = jSONObject.getString("txt_ok");
        pnmText = jSONObject.getString("txt_pnm");
        footerText = jSONObject.getString("pf");

        // These four connection-lost texts are optional and get English defaults, unlike the
        // required dialog texts read just after them.
        connectLostTitle = jSONObject.optString("txt_cl_t", "Connectivity Lost");
        connectLostMessage = jSONObject.optString("txt_cl_m", "Do you want to retry or exit the study?");
        connectLostRetry = jSONObject.optString("txt_cl_r", "Retry");
        connectLostQuit = jSONObject.optString("txt_cl_q", "Exit study");

        exitMessage = jSONObject.getString("txt_c_m");
        cancelOkText = jSONObject.getString("txt_c_o");
        cancelCloseText = jSONObject.getString("txt_c_c");
        quitUrl = jSONObject.getString("url_q");
        uiUrl = jSONObject.getString("url_ui");
        imageUrl = jSONObject.getString("url_i");
        retryUrl = jSONObject.getString("url_r");
        privacyUrl = jSONObject.getString("url_pp");
        termsUrl = jSONObject.getString("url_te");
        // optString with no default yields an empty string, not null, when the key is absent, so
        // these two URL fields are empty after loading in that case.
        csUrls = jSONObject.optString("url_cs_urls");
        csEvents = jSONObject.optString("url_cs_ev");

        tooltipTitle = jSONObject.getString("txt_tt_title");
        tooltipBullet1 = jSONObject.getString("txt_tt_bl1");
        tooltipBullet2 = jSONObject.getString("txt_tt_bl2");
        // Absent "te" and "ate" both default to 1, so a minimal config leaves both enabled.
        testEnabled = jSONObject.optInt("te", 1);
        auxTestEnabled = jSONObject.optInt("ate", 1);
        jSONObject.getInt("bwi");
        // getJSONObject throws if "v" is present but is not an object, even though the presence
        // check passed.
        variables = jSONObject.getJSONObject("v");
        // "ri" defaults to 1, so resume is on unless the key is given as 0 or below.
        resumeEnabled = jSONObject.optInt("ri", 1);
        continueTitle = jSONObject.optString("cm_title", "Would you like to finish the study you started earlier?");
        continueText = jSONObject.optString("cm_txt", "It will take you only few minutes to answer the final questionnaire.");
        continueOkText = jSONObject.optString("cm_ok", "Continue");
        exitText = jSONObject.optString("cm_cancel", "Exit Study");
        // Unlike most flags here, "lvt_e" defaults to 0, so it is off unless stated.
        liveTestEnabled = jSONObject.optInt("lvt_e", 0);

        rmText = jSONObject.optString("txt_rm", "");
        rmUrl = jSONObject.optString("url_rm", "");
        // Converted to a boolean at load time, unlike the int-backed flags whose getters apply the
        // > 0 test.
        recordEnabled = jSONObject.optInt("t_rec", 1) > 0;
        // The default here is identical to the getter's own fallback, so the HTML is the same
        // whether the key is missing or applyJson never ran.
        connectionLostHtml = jSONObject.optString("connection_lost_html",
                "<html> <h2 style=\"text-align: center; margin-top: 10%;\" > Internet connection lost </h2> </html>");
        // Used as given; for example "td_size": 20 yields 20, and an absent key yields 15.
        taskDescriptionSize = jSONObject.optInt("td_size", 15);
        taskBoxTitle = jSONObject.optString("txt_tb_title", "Task Instructions");
        recordAllVideos = jSONObject.optInt("rec_all_v", 0) > 0;
        // The default color string is parsed by the same ColorParser call as a supplied value.
        rmColor = ColorParser.parseColor(jSONObject.optString("color_rm", "rgb(0,0,255)"));
        jSONObject.optJSONObject("permissions");
        continueDeclineText = jSONObject.optString("txt_cm_ko", "");
        continueConfirmText = jSONObject.optString("txt_cm_ok", "");
        continueSubText = jSONObject.optString("txt_cm_sb", "");
        // "bc" defaults to 1, so back is enabled unless the key is 0 or below.
        backEnabled = jSONObject.optInt("bc", 1) > 0;
        showContinueMessage = jSONObject.optInt("scm", 0) > 0;
        jSONObject.optInt("srm", 0);
        // Stored as a raw int so setCloseButtonVisible can later replace it with any value.
        closeButtonVisible = jSONObject.optInt("lcb", 0);

        // An empty or absent logo clears logoBitmap, so reloading without a logo drops any earlier
        // one. A non-empty string is decoded with null as the second argument, unlike the images
        // that carry an embedded default.
        String logo = jSONObject.optString("img_tb_logo", "");
        if (logo != null && !logo.isEmpty())
            logoBitmap = BitmapUtils.decodeBase64Image(logo, null);
        else
            logoBitmap = null;
        // Stored raw; getTaskBoxMode returns it as read, while isTbmEnabled tests > 0.
        taskBoxMode = jSONObject.optInt("tbm", 0);
        exitSurveyMessage = jSONObject.optString("txt_es_m", "Tell us about your visit");
        exitSurveyEnabled = jSONObject.optInt("es", 0) > 0;
        exitSurveyDone = jSONObject.optInt("es_done", 0) > 0;
        jSONObject.optString("gl_t", "Allow %1$s to access this device's location");
        jSONObject.optString("gl_ok", "Allow");
        jSONObject.optString("gl_ko", "Block");

        // These two are read last among the scalar values, so a failure anywhere above leaves
        // their previous values in place.
        eventSendInterval = jSONObject.optInt("esi", 1000);
        pollPeriod = jSONObject.optInt("prp", 10000);

        // Pre-render the arrow and minus icons onto the background and its vertically flipped copy
        if (minusBitmap != null && this.backgroundBitmap != null && arrowBitmap != null && closeBitmap != null) {
            // Compositing needs all four source images; if any decode returned null the whole
            // block is skipped, and background, flippedBackground, minusBackground and
            // flippedMinusBackground keep whatever they held before.
            Matrix matrix = new Matrix();
            // A y scale of -1 mirrors rows top to bottom while leaving columns unchanged, so the
            // copy made next has the same width and height.
            matrix.preScale(1.0f, -1.0f);
            // The filter flag set to true turns on bitmap filtering while the matrix is applied.
            Bitmap createBitmap = Bitmap.createBitmap(this.backgroundBitmap, 0, 0, this.backgroundBitmap.getWidth(), this.backgroundBitmap.getHeight(), matrix, true);
            // Each overlay result is stored in its own field; the unflipped source gives
            // background and minusBackground, and the mirrored copy gives the two flipped fields.
            background = BitmapUtils.overlay(this.backgroundBitmap, arrowBitmap);
            flippedBackground = BitmapUtils.overlay(createBitmap, arrowBitmap);
            minusBackground = BitmapUtils.overlay(this.backgroundBitmap, minusBitmap);
            flippedMinusBackground = BitmapUtils.overlay(createBitmap, minusBitmap);
            // The close image is drawn over both bases here, but the returned bitmaps are not
            // stored in any field.
            BitmapUtils.overlay(this.backgroundBitmap, closeBitmap);
            BitmapUtils.overlay(createBitmap, closeBitmap);
            // Recycling runs only after every overlay call has finished. The mirrored copy and the
            // background, minus and arrow sources are released and nulled, while closeBitmap is
            // kept.
            createBitmap.recycle();
            this.backgroundBitmap.recycle();
            this.backgroundBitmap = null;
            minusBitmap.recycle();
            minusBitmap = null;
            arrowBitmap.recycle();
            arrowBitmap = null;
        }
        // Upload texts and colors change only when an "upload" object is present; otherwise values
        // from an earlier call, or the initial empty strings and -1 colors, remain.
        JSONObject uploadJson = jSONObject.optJSONObject("upload");
        if (uploadJson != null) {
            uploadHeader = uploadJson.optString("txt_uh", "");
            uploadTitle = uploadJson.optString("txt_ut", "");
            uploadSubtitle = uploadJson.optString("txt_us", "");
            // A missing color key passes an empty string to ColorParser, so the stored value for
            // an absent key depends on how that parser handles "".
            uploadBackgroundColor = ColorParser.parseColor(uploadJson.optString("color_ub", ""));
            uploadButtonColor = ColorParser.parseColor(uploadJson.optString("color_bb", ""));
            successHeader = uploadJson.optString("txt_sh", "");
            successTitle = uploadJson.optString("txt_st", "");
            uploadSuccessColor = ColorParser.parseColor(uploadJson.optString("color_sb", ""));
            errorHeader = uploadJson.optString("txt_eh", "");
            errorTitle = uploadJson.optString("txt_et", "");
            errorSubtitle = uploadJson.optString("txt_es", "");
            uploadErrorColor = ColorParser.parseColor(uploadJson.optString("color_eb", ""));
            errorPrimaryButton = uploadJson.optString("txt_epb", "");
            errorSecondaryButton = uploadJson.optString("txt_esb", "");
            errorActionTitle = uploadJson.optString("txt_eat", "");
            errorActionMessage = uploadJson.optString("txt_eam", "");
            errorActionPrimaryButton = uploadJson.optString("txt_eapb", "");
            errorActionSecondaryButton = uploadJson.optString("txt_easb", "");
            alertHeader = uploadJson.optString("txt_ah", "");
            alertTitle = uploadJson.optString("txt_at", "");
            alertPrimaryButton = uploadJson.optString("txt_apb", "");
        }
        // Like "upload", a missing "check" leaves checkObject and the check colors as they were.
        JSONObject checkJson = jSONObject.optJSONObject("check");
        if (checkJson != null) {
            // The whole "check" object is kept for callers, while only its "style" colors are
            // extracted here.
            checkObject = checkJson;
            JSONObject styleJson = checkJson.optJSONObject("style");
            if (styleJson != null) {
                // Reached only when "check" contains a "style" object; a "check" without "style"
                // still sets checkObject but leaves these colors untouched.
                checkHeaderBgColor = ColorParser.parseColor(styleJson.optString("bgcolor_nh", ""));
                checkHeaderColor = ColorParser.parseColor(styleJson.optString("color_nh", ""));
                checkTitleColor = ColorParser.parseColor(styleJson.optString("color_tit", ""));
                checkAboutTextColor = ColorParser.parseColor(styleJson.optString("color_abt", ""));
                checkAboutBgColor = ColorParser.parseColor(styleJson.optString("bgcolor_ab", ""));
                checkAboutButtonColor = ColorParser.parseColor(styleJson.optString("color_abb", ""));
                checkSubmitTextColor = ColorParser.parseColor(styleJson.optString("color_sbt", ""));
                checkSubmitBgColor = ColorParser.parseColor(styleJson.optString("bgcolor_sb", ""));
                checkSubmitButtonColor = ColorParser.parseColor(styleJson.optString("color_sbb", ""));
            }
        }
    }

    /**
     * Empty string unless applyJson received an "upload" object containing "txt_esb".
     */
    public final String getErrorSecondaryButton() {
        return errorSecondaryButton;
    }

    public final String getErrorActionTitle() {
        return errorActionTitle;
    }

    public final String getErrorActionMessage() {
        return errorActionMessage;
    }

    public final String getErrorActionPrimaryButton() {
        return errorActionPrimaryButton;
    }

    public final String getErrorActionSecondaryButton() {
        return errorActionSecondaryButton;
    }

    public final String getAlertHeader() {
        return alertHeader;
    }

    public final String getAlertTitle() {
        return alertTitle;
    }

    public final String getAlertPrimaryButton() {
        return alertPrimaryButton;
    }

    /**
     * Returns -1 until a "check" object with a "style" object has been loaded.
     */
    public final int getCheckHeaderBgColor() {
        return checkHeaderBgColor;
    }

    public final int getCheckHeaderColor() {
        return checkHeaderColor;
    }

    public final int getCheckTitleColor() {
        return checkTitleColor;
    }

    public final int getCheckAboutTextColor() {
        return checkAboutTextColor;
    }

    public final int getCheckAboutBgColor() {
        return checkAboutBgColor;
    }

    public final int getCheckAboutButtonColor() {
        return checkAboutButtonColor;
    }

    public final int getCheckSubmitTextColor() {
        return checkSubmitTextColor;
    }

    public final int getCheckSubmitBgColor() {
        return checkSubmitBgColor;
    }

    public final int getCheckSubmitButtonColor() {
        return checkSubmitButtonColor;
    }

    /**
     * Null until a "check" object has been loaded; afterwards it is the same instance found in the
     * input JSON.
     */
    public final JSONObject getCheckObject() {
        return checkObject;
    }

    public final String getTaskBoxTitle() {
        return taskBoxTitle;
    }

    public final boolean isRecordAllVideos() {
        return recordAllVideos;
    }

    /**
     * Always set by applyJson, from "color_rm" or from its default color string.
     */
    public final int getRmColor() {
        return rmColor;
    }

    public final String getContinueDeclineText() {
        return continueDeclineText;
    }

    public final String getContinueConfirmText() {
        return continueConfirmText;
    }

    public final String getContinueSubText() {
        return continueSubText;
    }

    public final boolean isBackEnabled() {
        return backEnabled;
    }

    public final boolean isShowContinueMessage() {
        return showContinueMessage;
    }

    /**
     * Any positive value, set by JSON or by setCloseButtonVisible, counts as visible; 0 and
     * negatives do not.
     */
    public final boolean isCloseButtonVisible() {
        return closeButtonVisible > 0;
    }

    /**
     * Raw mode number; isTbmEnabled below reduces it to a yes or no.
     */
    public final int getTaskBoxMode() {
        return taskBoxMode;
    }

    /**
     * Null when no logo string was given.
     */
    public final Bitmap getLogoBitmap() {
        return logoBitmap;
    }

    /**
     * Empty rather than null after applyJson when "url_cs_urls" was missing, because optString was
     * called without a default.
     */
    public final String getCsUrls() {
        return csUrls;
    }

    public final String getCsEvents() {
        return csEvents;
    }

    /**
     * -1 signals that no upload section has been loaded.
     */
    public final int getUploadBackgroundColor() {
        return uploadBackgroundColor;
    }

    public final int getUploadButtonColor() {
        return uploadButtonColor;
    }

    public final int getUploadSuccessColor() {
        return uploadSuccessColor;
    }

    public final int getUploadErrorColor() {
        return uploadErrorColor;
    }

    public final String getUploadHeader() {
        return uploadHeader;
    }

    public final String getUploadTitle() {
        return uploadTitle;
    }

    public final String getUploadSubtitle() {
        return uploadSubtitle;
    }

    public final String getSuccessHeader() {
        return successHeader;
    }

    public final String getSuccessTitle() {
        return successTitle;
    }

    public final String getErrorHeader() {
        return errorHeader;
    }

    public final String getErrorTitle() {
        return errorTitle;
    }

    public final String getErrorSubtitle() {
        return errorSubtitle;
    }

    public final String getErrorPrimaryButton() {
        return errorPrimaryButton;
    }

    /**
     * Returns the loaded "esi" value, or 1000 when absent or before loading.
     */
    public final int getEventSendInterval() {
        return eventSendInterval;
    }

    /**
     * Overrides the "lcb" value; a later applyJson call replaces it again.
     */
    public final void setCloseButtonVisible(int closeButtonVisible) {
        this.closeButtonVisible = closeButtonVisible;
    }

    /**
     * Returns "prp" or 10000.
     */
    public final int getPollPeriod() {
        return pollPeriod;
    }

    public final int getSuccessBgColor() {
        return successBgColor;
    }

    public final int getGiveUpBgColor() {
        return giveUpBgColor;
    }

    /**
     * Non-null after a successful applyJson, because "html" is required and read with getString.
     */
    public final String getHtml() {
        return html;
    }

    public final int getSkinColor() {
        return skinColor;
    }

    public final int getSuccessColor() {
        return successColor;
    }

    public final int getGiveUpColor() {
        return giveUpColor;
    }

    public final String getGiveUpText() {
        return giveUpText;
    }

    public final String getSuccessText() {
        return successText;
    }

    /**
     * Returns the cancelMessage field, which holds the "txt_ok" string, not the "txt_c_m" message.
     */
    public final String getOkText() {
        return cancelMessage;
    }

    public final int getDescColor() {
        return descColor;
    }

    public final int getDescBgColor() {
        return descBgColor;
    }

    /**
     * Uses != 0 rather than > 0, so "iq": -1 reports true here even though the same value would
     * read as false for the > 0 flags.
     */
    public final boolean isIqEnabled() {
        return iqEnabled != 0;
    }

    /**
     * Same != 0 rule as isIqEnabled, applied to "fq".
     */
    public final boolean isFqEnabled() {
        return fqEnabled != 0;
    }

    public final String getPnmText() {
        return pnmText;
    }

    public final String getFooterText() {
        return footerText;
    }

    public final String getConnectLostTitle() {
        return connectLostTitle;
    }

    public final String getConnectLostMessage() {
        return connectLostMessage;
    }

    public final String getConnectLostRetry() {
        return connectLostRetry;
    }

    public final String getConnectLostQuit() {
        return connectLostQuit;
    }

    /**
     * Returns exitMessage, which holds "txt_c_m"; the field named cancelMessage is returned by
     * getOkText instead.
     */
    public final String getCancelMessage() {
        return exitMessage;
    }

    public final String getCancelOkText() {
        return cancelOkText;
    }

    public final String getCancelCloseText() {
        return cancelCloseText;
    }

    public final String getQuitUrl() {
        return quitUrl;
    }

    /**
     * Returns the stored arrow composite and does not capture anything live. It gives null before
     * applyJson and whenever compositing was skipped, and every call returns the same instance.
     */
    @Override
    public final Bitmap capture() {

        return background;
    }
    /**
     * True only for a positive "tbm"; 0, the default, and negative modes give false.
     */
    public final boolean isTbmEnabled() {
        return taskBoxMode > 0;
    }

    public final String getExitSurveyMessage() {
        return exitSurveyMessage;
    }

    /**
     * Taken from "es" at load time; a missing key or 0 gives false.
     */
    public final boolean isExitSurveyEnabled() {
        return exitSurveyEnabled;
    }

    /**
     * Taken from "es_done" with the same > 0 rule; no setter exists, so only another applyJson
     * call can change it.
     */
    public final boolean isExitSurveyDone() {
        return exitSurveyDone;
    }
}
