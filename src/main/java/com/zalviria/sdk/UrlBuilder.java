/*
 * Composes the SDK's request URLs from the DatacenterConfig's current API and CDN bases plus fixed
 * or stored paths. Datacenter and API setters forward to that shared config, so any URL built
 * afterwards reflects the change. The path setters store relative paths that the matching getters
 * append to the API base. UrlBuilderMembersInjector fills datacenterConfig, and it must be set
 * before any method here reads it.
 */
package com.zalviria.sdk;

public final class UrlBuilder {
    DatacenterConfig datacenterConfig;
    private String clientPath;
    private String dataPath;
    private String legacyPath;
    private String participantPath;
    private String reportPath;
    private String sessionId;

    /**
     * Stops at the first null or empty value, and an empty argument list gives true. For example,
     * ("app", "") fails on the second value.
     */
    private static boolean areNonEmpty(String... values) {
        boolean valid = true;
        for (int i = 0; i < values.length && valid; i++) {
            if (values[i] == null || values[i].equalsIgnoreCase("")) {
                valid = false;
            }
        }
        return valid;
    }

    public final void setApiUrl(String apiUrl) {
        this.datacenterConfig.setApiUrl(apiUrl);
    }

    public final String getClientIpUrl() {
        return this.datacenterConfig.getApiUrl() + "/trueintent/modules/getClientIP.js";
    }

    public final void setDatacenter(String datacenter) {
        this.datacenterConfig.setDatacenter(datacenter);
    }

    public final String getInitialUrl(String appId) {
        if (areNonEmpty(appId)) {
            // The default CDN bases end with a slash, so appId "42" yields a URL ending in
            // "/voc/app/42/initial.json".
            return this.datacenterConfig.getCdnUrl() + "voc/app/" + appId + "/initial.json";
        }
        throw new IllegalArgumentException("Parameters cannot be empty");
    }

    public final String getResourcesUrl(String appId, String configVersion) {
        // Both parts are required, so configVersion "3" with appId "42" ends in
        // "/voc/app/42/3/resources.json".
        if (areNonEmpty(appId, configVersion)) {
            return this.datacenterConfig.getCdnUrl() + "voc/app/" + appId + "/" + configVersion + "/resources.json";
        }
        throw new IllegalArgumentException("Parameters cannot be empty");
    }

    public final String getSdkUrl(String platform, String appId, String majorVersion) {
        return this.datacenterConfig.getApiUrl() + "/sdk/" + platform + "/" + appId + "/" + majorVersion + "/1";
    }

    /**
     * The study's tag: its page address without the device path ("/2/1" or "/3/1"), which the
     * coordinator's buildWelcomeUrl adds for the device, as for an invitation link's tag.
     */
    public final String buildStudyTag(String tagId, String startCode, String deviceType) {
        return this.datacenterConfig.getApiUrl() + "/sdk/" + startCode + "/" + tagId;
    }

    public final void setDatacenterCode(int code) {
        // Passes the int as a decimal string, so 2 selects the cdn5 host and any other value falls
        // back to cdn4.
        this.datacenterConfig.setDatacenter("" + code);
    }

    public final void setSessionId(StudyConfig studyConfig) {
        // The config's reporting URL is what gets stored as the session id.
        this.sessionId = studyConfig.getReportingUrl();
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final void setClientPath(String path) {
        this.clientPath = path;
    }

    public final String getClientUrl() {
        // This is plain concatenation, so setClientPath must run first; with a null path the URL
        // ends in "null".
        return this.datacenterConfig.getApiUrl() + this.clientPath;
    }

    public final void setParticipantPath(String path) {
        this.participantPath = path;
    }

    public final String getParticipantUrl() {
        return this.datacenterConfig.getApiUrl() + this.participantPath;
    }

    public final void setDataPath(String path) {
        this.dataPath = path;
    }

    public final String getDataUrl() {
        return this.datacenterConfig.getApiUrl() + this.dataPath;
    }

    public final void setReportPath(String path) {
        this.reportPath = path;
    }

    public final String getReportUrl() {
        return this.datacenterConfig.getApiUrl() + this.reportPath;
    }

    public final void setLegacyPath(String path) {
        this.legacyPath = path;
    }

    public final String getLegacyPath() {
        return this.legacyPath;
    }

    public final void setDatacenterFromResponse(String encoded) {
        // Only the CDN base changes here; the API base keeps its current value.
        this.datacenterConfig.setDatacenterFromResponse(encoded);
    }

    public final String getStatusUrl() {
        return this.datacenterConfig.getApiUrl() + "/init/updateParticipantStatus.ashx";
    }
}
