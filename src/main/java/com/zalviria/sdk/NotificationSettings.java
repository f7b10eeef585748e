/*
 * Mutable holder for the notification's text and icon and for the survey data that
 * NotificationHelper copies into intent extras.
 */
package com.zalviria.sdk;

public final class NotificationSettings {
  /**
   * Stays -1 until setIcon is called.
   */
  private int icon = -1;
  private String title;
  private String message;
  private String welcomeUrl;
  private String validUrl;
  private String validData;
  private String resourceUrl;
  private String resourceData;
  /**
   * Only setExitSurveyTag turns this on, and nothing turns it off again.
   */
  private Boolean exitSurvey = false;
  private String tag;

  public final int getIcon() {
    return icon;
  }

  public final void setIcon(final int value) {
    this.icon = value;
  }

  public final String getTitle() {
    return title;
  }

  public final void setTitle(final String value) {
    this.title = value;
  }

  public final String getMessage() {
    return message;
  }

  public final void setMessage(final String value) {
    this.message = value;
  }

  public final String getWelcomeUrl() {
    return welcomeUrl;
  }

  public final void setWelcomeUrl(final String value) {
    this.welcomeUrl = value;
  }

  public final String getValidUrl() {
    return validUrl;
  }

  public final String getValidData() {
    return validData;
  }

  public final String getResourceUrl() {
    return resourceUrl;
  }

  public final String getResourceData() {
    return resourceData;
  }

  /**
   * The four survey fields have no separate setters; a null argument here clears that value, and
   * NotificationHelper then leaves out its extra.
   */
  public final void setSurveyData(final String aUrl, final String aData, final String bUrl, final String bData) {
    this.validUrl = aUrl;
    this.validData = aData;
    this.resourceUrl = bUrl;
    this.resourceData = bData;
  }

  public final boolean isExitSurvey() {
    return exitSurvey;
  }

  /**
   * Unlike setTag, this also flags the exit survey, so the tag and the IS_EXIT_SURVEY extra travel
   * together.
   */
  public final void setExitSurveyTag(String exitTagArg) {
    this.exitSurvey = true;
    this.tag = exitTagArg;
  }

  public final String getTag() {
    return tag;
  }

  public final void setTag(final String value) {
    this.tag = value;
  }
}
