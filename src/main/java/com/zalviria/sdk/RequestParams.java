/*
 * Collects the five identifiers that PacketRatioTask posts and renders them as a form body.
 */
package com.zalviria.sdk;

public final class RequestParams {
  private String projectId;
  private String userId;
  private String sessionId;
  private String interviewId;
  private String sdkVersion;

  public final void setProjectId(final String projectIdArg) {
    this.projectId = projectIdArg;
  }

  public final void setUserId(final String userIdArg) {
    this.userId = userIdArg;
  }

  public final void setSessionId(final String sessionIdArg) {
    this.sessionId = sessionIdArg;
  }

  public final void setInterviewId(String interviewIdArg) {
    this.interviewId = interviewIdArg;
  }

  public final void setSdkVersion(final String sdkVersionArg) {
    this.sdkVersion = sdkVersionArg;
  }

  /**
   * The order is fixed as p, u, s, sdkv, iview; values are appended as they are, and unset ones
   * appear as the text null.
   */
  @Override
  public final String toString() {
    return "p=" + projectId +
    "&u=" + userId +
    "&s=" + sessionId +
    "&sdkv=" + sdkVersion +
    "&iview=" + interviewId;
  }
}
