/*
 * Holds the settings for one task, read from a JSON object by loadFromJson or loadFromCache, which
 * differ only in the isRequired flag they set. Any key that is absent falls back to a value from
 * the ResourceConfig given to the constructor, so that theme must be non-null before either load
 * call. Visibility and prefetch state come from separate setters. TaskView reads them, together
 * with the public listener, once when it builds the media controls.
 */
package com.zalviria.sdk.task;

import android.graphics.Bitmap;

import com.zalviria.sdk.BitmapUtils;
import com.zalviria.sdk.ColorParser;
import com.zalviria.sdk.ResourceConfig;

import org.json.JSONObject;

public final class TaskConfig {

    private boolean hasSingleButton = false;

    private boolean visible;
    private boolean prefetched;
    private boolean isRequired;

    private String description;
    private String urlTask;
    private String taskId;
    private String successText;
    private String giveUpText;
    private String okText;

    private int backgroundColor = -1728053248;
    private int descriptionColor;
    private int skinColor;
    private int successBgColor;
    private int giveUpBgColor;
    private int successColor;
    private int giveUpColor;

    private int descriptionSize;
    private int textSize = 18;
    private int secondaryTextSize = 18;

    private boolean hasAudio;
    private boolean hasVideo;

    private boolean isSutEnabled;
    private boolean scmEnabled;

    public DismissListener dialog;
    /**
     * Package-private so TaskView can read the theme's description background color directly.
     */
    ResourceConfig theme;

    /**
     * Public, and the load methods never set it. TaskView calls setCallback and onRestart on it,
     * so it must be assigned before a view is built with audio or video enabled.
     */
    public TaskBarListener listener;

    private int timeout;

    public TaskConfig(ResourceConfig theme) {
        this.theme = theme;
    }

    /**
     * Overwrites every parsed field on each call, so a second load replaces the first rather than
     * merging with it. asRequired becomes isRequired, which TaskView uses to leave out the Quit
     * button.
     */
    private void applyConfig(JSONObject config, boolean asRequired) {

        this.isRequired = asRequired;
        this.description = config.optString("txt_desc", "");
        // Only an explicit 1 gives a single button; a missing key defaults to 2, and any other
        // value also leaves hasSingleButton false.
        this.hasSingleButton = config.optInt("buttons", 2) == 1;
        // The null fallback keeps urlTask and taskId null when their keys are absent, which
        // hasTaskId depends on.
        this.urlTask = config.optString("url_task", null);
        this.taskId = config.optString("idtask", null);
        // Inverted test: optInt yields 0 for a missing or non-numeric sut, so absence enables the
        // flag and any non-zero value disables it.
        this.isSutEnabled = config.optInt("sut") == 0;
        // Any positive value turns a feature on; zero, a negative number or an absent key leaves
        // it off.
        this.hasAudio = config.optInt("ft_audio", 0) > 0;
        this.hasVideo = config.optInt("ft_video", 0) > 0;

        config.optInt("srm", 0);
        config.optInt("bc", theme.isBackEnabled() ? 1 : 0);

        // Each color goes through ColorParser whenever its key exists; only an absent key takes
        // the theme color.
        this.successColor = config.has("color_success") ? ColorParser.parseColor(config.optString("color_success")) : theme.getSuccessColor();
        this.giveUpColor = config.has("color_give_up") ? ColorParser.parseColor(config.optString("color_give_up")) : theme.getGiveUpColor();
        this.descriptionColor = config.has("color_desc") ? ColorParser.parseColor(config.optString("color_desc")) : theme.getDescColor();
        int rmColor = config.has("color_rm") ? ColorParser.parseColor(config.optString("color_rm")) : theme.getRmColor();
        this.skinColor = config.has("color_skin") ? ColorParser.parseColor(config.optString("color_skin")) : theme.getSkinColor();
        this.successBgColor = config.has("bgcolor_success") ? ColorParser.parseColor(config.optString("bgcolor_success")) : theme.getSuccessBgColor();
        this.giveUpBgColor = config.has("bgcolor_give_up") ? ColorParser.parseColor(config.optString("bgcolor_give_up")) : theme.getGiveUpBgColor();
        int descriptionBackgroundColor = config.has("bgcolor_desc") ? ColorParser.parseColor(config.optString("bgcolor_desc")) : theme.getDescBgColor();
        // A present scm overrides the theme either way: for example "scm": 0 gives false even when
        // the theme shows the continue message.
        this.scmEnabled = config.has("scm") ? config.optInt("scm") > 0 : theme.isShowContinueMessage();

        this.successText = config.optString("txt_success", theme.getSuccessText());
        this.giveUpText = config.optString("txt_give_up", theme.getGiveUpText());
        this.okText = config.optString("txt_ok", theme.getOkText());
        String taskBoxTitleText = config.optString("txt_tb_title", theme.getTaskBoxTitle());
        String rmText = config.optString("txt_rm", theme.getRmText());
        this.descriptionSize = config.optInt("task_desc_size", theme.getTaskDescriptionSize());

        String imageBase64 = config.optString("img_tb_logo", "");
        Bitmap logoBitmap;
        if (imageBase64 == null || imageBase64.isEmpty()) {
            logoBitmap = theme.getLogoBitmap();
        } else {
            logoBitmap = BitmapUtils.decodeBase64Image(imageBase64, null);
        }

        config.optInt("tbm", theme.getTaskBoxMode());
        this.timeout = config.optInt("tmo", 0);
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Marks the task as required, so its view gets no Quit button.
     */
    public final void loadFromJson(JSONObject config) {
        applyConfig(config, true);
    }

    /**
     * TaskView reads visible and prefetched only in its constructor, so set both before creating
     * the view; changing them later has no effect on an existing view.
     */
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final int getSecondaryTextSize() {
        return secondaryTextSize;
    }

    /**
     * Same parsing as loadFromJson but leaves the task optional, so TaskView adds a Quit button.
     */
    public final void loadFromCache(JSONObject config) {
        applyConfig(config, false);
    }

    public final void setPrefetched(boolean isPrefetched) {
        this.prefetched = isPrefetched;
    }

    public final int getTextSize() {
        return textSize;
    }

    public final int getDescriptionColor() {
        return descriptionColor;
    }

    public final boolean isSutEnabled() {
        return isSutEnabled;
    }

    /**
     * True when the last load found an idtask value; before any load taskId is also null.
     */
    public final boolean hasTaskId() {
        return taskId != null;
    }

    public final String getUrlTask() {
        return urlTask;
    }

    public final boolean hasSingleButton() {
        return hasSingleButton;
    }

    public final String getSuccessText() {
        return successText;
    }

    public final String getGiveUpText() {
        return giveUpText;
    }

    public final String getOkText() {
        return okText;
    }

    public final int getSuccessBgColor() {
        return successBgColor;
    }

    public final int getGiveUpBgColor() {
        return giveUpBgColor;
    }

    public final int getSuccessColor() {
        return successColor;
    }

    public final int getGiveUpColor() {
        return giveUpColor;
    }

    public final int getSkinColor() {
        return skinColor;
    }

    public final boolean isScmEnabled() {
        return scmEnabled;
    }

    public final String getDescription() {
        return description;
    }

    public final boolean hasVideo() {
        return hasVideo;
    }

    public final boolean hasAudio() {
        return hasAudio;
    }

    public final int getDescriptionSize() {
        return descriptionSize;
    }

    public final boolean isRequired() {
        return isRequired;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean isPrefetched() {
        return prefetched;
    }

    public final int getTimeout() {
        return this.timeout;
    }

}
