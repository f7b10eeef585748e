/*
 * Holds one study's settings, parsed from a server JSON object by loadFrom and read through
 * getters by the filters, cookie logic and upload code. loadFrom reads keys in a fixed order and
 * sets loaded only after the last read succeeds. A missing or mistyped key stops parsing, leaving
 * earlier fields updated and loaded false. The tag and study id are set separately, and reset
 * clears only the loaded flag.
 */
package com.zalviria.sdk;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StudyConfig
{
    private int expireTime;
    private String cookieName;
    private boolean cookiePerCompletion;
    private int completionExpiryMinutes;
    private boolean cookiePerStart;
    private int cookieSaveHours;
    private String studyType;
    private int eachTimeLimit;
    private int oneTimeLimit;
    private String restIp;
    private String allowIp;
    private int minHeight;
    private int minWidth;
    private String reportingUrl;
    private String studyId;
    private String serverUrl;
    private boolean interceptEnabled;
    private Set<String> endOs;
    private Set<String> devices;
    private Set<String> androidVersions;
    private String startCode;
    private boolean enabled;
    private boolean hardwareInfoEnabled;
    private long lastDownloadTime;
    private String cookieSetting;
    private int delay;
    private boolean loaded;
    private String completionExpiry;
    
    /**
     * Collects the array items as strings into a new HashSet, so duplicates collapse and order is
     * lost; an item that getString rejects is skipped.
     */
    private static Set<String> parseSet(final JSONArray jsonArray) {
        final HashSet<String> set = new HashSet<String>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                set.add(jsonArray.getString(i));
            }
            catch (JSONException ex) {}
        }
        return set;
    }
    
    /**
     * Holds cp_exp, or 1835 when the key is absent; CookieFilter multiplies it by 86400 to get
     * seconds.
     */
    public final int getCompletionExpiry() {
        return this.completionExpiryMinutes;
    }
    
    public final boolean isHardwareInfoEnabled() {
        return this.hardwareInfoEnabled;
    }
    
    /**
     * The tag is kept in the completionExpiry field, and getTag and setTag are the only accessors
     * of that field here.
     */
    public final String getTag() {
        return this.completionExpiry;
    }
    
    public final void setTag(final String completionExpiry) {
        this.completionExpiry = completionExpiry;
    }
    
    /**
     * A null id reads as an empty string, so callers building keys or URLs never receive null.
     */
    public final String getStudyId() {
        return (this.studyId != null) ? this.studyId : "";
    }
    
    public final void setStudyId(final String studyId) {
        this.studyId = studyId;
    }
    
    /**
     * Clears loaded first, so a null or empty object, or a failed parse, leaves loaded false even
     * if an earlier call succeeded.
     */
    public final void loadFrom(final JSONObject jsonObject) {
        this.loaded = false;
        if (jsonObject != null && jsonObject.keys().hasNext()) {
            try {
                this.expireTime = jsonObject.getInt("exp_time");
                this.cookieName = jsonObject.optString("cn", "");
                this.cookiePerCompletion = (jsonObject.getInt("cpc") == 1);
                // Only cn, cp_exp and log_ep are optional; every key read with a get method is
                // required.
                this.completionExpiryMinutes = jsonObject.optInt("cp_exp", 1835);
                this.cookiePerStart = (jsonObject.getInt("cps") == 1);
                this.cookieSaveHours = jsonObject.getInt("csh");
                this.eachTimeLimit = jsonObject.getInt("ti_each");
                this.oneTimeLimit = jsonObject.getInt("ti_one");
                this.restIp = jsonObject.getString("rest_ip");
                this.allowIp = jsonObject.getString("allow_ip");
                this.startCode = jsonObject.getString("start_code");
                this.enabled = (jsonObject.getInt("e") == 1);
                this.hardwareInfoEnabled = (jsonObject.getInt("hwi") == 1);
                this.lastDownloadTime = jsonObject.getLong("ld");
                this.cookieSetting = jsonObject.getString("cs");
                this.studyType = jsonObject.getString("tstudy");
                this.delay = jsonObject.getInt("delay");
                // suid is read only so that its absence fails the parse; the value itself is
                // dropped.
                jsonObject.getString("suid");
                this.serverUrl = jsonObject.getString("srv");
                this.reportingUrl = jsonObject.optString("log_ep", "");
                // A missing or empty log_ep falls back to the fixed reporting endpoint.
                if (this.reportingUrl == null || this.reportingUrl.isEmpty()) {
                    this.reportingUrl = "https://video.vendor.example/reporting/index.php";
                }
                // e_os feeds DeviceAndOsFilter.matchesDevice and v_android feeds its API-level
                // check; each array must be present, though it may be empty.
                this.endOs = parseSet(jsonObject.getJSONArray("e_os"));
                this.devices = parseSet(jsonObject.getJSONArray("v_dev"));
                this.androidVersions = parseSet(jsonObject.getJSONArray("v_android"));
                this.minHeight = jsonObject.getInt("min_h");
                this.minWidth = jsonObject.getInt("min_w");
                // The intercept object must contain s, e and c, but only s is kept, becoming
                // interceptEnabled when it equals 1.
                final JSONObject intercept = jsonObject.getJSONObject("intercept");
                this.interceptEnabled = (intercept.getInt("s") == 1);
                intercept.getInt("e");
                parseSet(intercept.getJSONArray("c"));
                // Reached only when every read above succeeded.
                this.loaded = true;
            }
            catch (Exception ex) {}
        }
    }
    
    /**
     * Exact, case-sensitive match on the tstudy value.
     */
    public final boolean isSt24() {
        return this.studyType != null && this.studyType.equals("ST24");
    }
    
    public final boolean isSt21() {
        return this.studyType != null && this.studyType.equals("ST21");
    }
    
    public final boolean isSt11() {
        return this.studyType != null && this.studyType.equals("ST11");
    }
    
    public final boolean isInterceptEnabled() {
        return this.interceptEnabled;
    }
    
    public final boolean isEnabled() {
        return this.enabled;
    }
    
    public final long getLastDownloadTime() {
        return this.lastDownloadTime;
    }
    
    public final int getExpireTime() {
        return this.expireTime;
    }
    
    public final String getCookieSetting() {
        return this.cookieSetting;
    }
    
    public final String getStartCode() {
        return this.startCode;
    }
    
    public final int getDelay() {
        return this.delay;
    }
    
    /**
     * Marks the config as not loaded once its study has ended; the next study loads its own.
     */
    public final void reset() {
        this.loaded = false;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }
    
    public final int getEachTimeLimit() {
        return this.eachTimeLimit;
    }
    
    public final int getOneTimeLimit() {
        return this.oneTimeLimit;
    }
    
    public final String getAllowIp() {
        return this.allowIp;
    }
    
    public final String getRestIp() {
        return this.restIp;
    }
    
    public final int getMinHeight() {
        return this.minHeight;
    }
    
    public final int getMinWidth() {
        return this.minWidth;
    }
    
    public final Set<String> getAndroidVersions() {
        return this.androidVersions;
    }
    
    public final Set<String> getDevices() {
        return this.devices;
    }
    
    public final Set<String> getEndOs() {
        return this.endOs;
    }
    
    public final String getReportingUrl() {
        return this.reportingUrl;
    }
    
    public final String getServerUrl() {
        return this.serverUrl;
    }
    
    /**
     * A null name reads as empty, which CookieFilter treats as no custom name.
     */
    public final String getCookieNameOrEmpty() {
        return (this.cookieName != null) ? this.cookieName : "";
    }
    
    public final boolean isCookiePerCompletion() {
        return this.cookiePerCompletion;
    }
    
    public final boolean isCookiePerStart() {
        return this.cookiePerStart;
    }
    
    public final int getCookieSaveHours() {
        return this.cookieSaveHours;
    }
}
