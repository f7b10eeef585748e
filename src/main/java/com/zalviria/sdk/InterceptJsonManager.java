/*
 * Loads a study's configuration, decides whether the study may run, and reports the outcome
 * through a StudyCallback. start checks the cookie filter first, then uses a cached copy of the
 * study JSON or downloads it. A "dc" key triggers a datacenter redirect and a refetch; otherwise
 * the first array element is loaded into StudyConfig and proceed runs the filter list.
 * startFromInvitation skips fetching and loads the supplied JSON directly. Both paths mutate the
 * shared StudyConfig, UrlBuilder and StudyParams, and a callback must be set before any result
 * arrives.
 */
package com.zalviria.sdk;

import android.os.AsyncTask;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zalviria.sdk.log.Logger;

public final class InterceptJsonManager
{
    /**
     * proceed runs these in list order, and the first failure ends the check.
     */
    List<StudyFilter> filters;
    StudyConfig studyConfig;
    UrlBuilder studyStorage;
    ScreenInfo deviceProfile;
    StudyParams timeProvider;
    CookieFilter cookieFilter;
    Logger logger;
    HttpClient downloader;
    ExpiringCache jsonCache;
    private boolean fromStudyTag;
    private String studyTag;
    private StudyCallback callback;
    /**
     * Set only by startFromInvitation and never cleared here. It stops tag generation in
     * notifyCallback, turns a later download success into a failure, and stops proceed from saving
     * the hourly cookie.
     */
    private boolean invitationStarted;
    /**
     * Recomputed at the top of each fetchValidJson call, so a redirect uses the URL the UrlBuilder
     * gives after setDatacenter.
     */
    private String validJsonUrl;
    /**
     * Passed to onStudyReady unchanged; startFromInvitation leaves whatever value it already had,
     * which is false by default.
     */
    private boolean restartFlag;
    private String errorMessage;
    
    public InterceptJsonManager() {
        this.invitationStarted = false;
        this.fromStudyTag = true;
    }
    
    private void fetchValidJson(int attempt) {
        this.validJsonUrl = this.studyStorage.getInitialUrl(this.studyConfig.getStudyId());
        // Attempts 0 to 2 run; at 3 the study fails through the callback. An unparseable URL
        // below returns without calling the callback.
        if (attempt >= 3) {
            this.errorMessage = "Too many datacenter redirects";
            this.notifyCallback(false);
            return;
        }
        final URI url = this.getUrl();
        if (url == null) {
            return;
        }
        // The cookie check runs before both the cache and the network, so a blocked study fails
        // with "Cookie already set." without making any request.
        if (this.cookieFilter.isAllowed()) {
            // The cache is keyed by the full URL string, and an empty cached value counts as a
            // miss that leads to a download.
            final String value = this.jsonCache.get(url.toString());
            if (value != null && value.length() > 0) {
                // Cached JSON is handled in AsyncTask.doInBackground, so on this path config
                // loading, proceed and the callback all run on a background thread.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected final Void doInBackground(final Void... array) {
                        if (value != null) {
                            JSONObject optJSONObject = null;
                            String optString = "1";
                            try {
                                // Only the first array element is used. A parse error, an empty
                                // array or a non-object first element leaves optJSONObject null
                                // and reports "Json is empty".
                                final JSONArray jsonArray = new JSONArray(value);
                                optJSONObject = jsonArray.getJSONObject(0);
                            }
                            catch (JSONException ex) {}
                            if (optJSONObject == null) {
                                InterceptJsonManager.this.errorMessage = "Json is empty";
                                InterceptJsonManager.this.notifyCallback(false);
                            }
                            else if (optJSONObject.has("dc")) {
                                try {
                                    optString = optJSONObject.getString("dc");
                                }
                                catch (Exception ex2) {
                                    InterceptJsonManager.this.logger.debug("InterceptJson", "Exception: " + ex2.getMessage());
                                }
                                InterceptJsonManager.this.studyStorage.setDatacenter(optString);
                                InterceptJsonManager.this.fetchValidJson(0 + 1);
                            }
                            else {
                                // loadFrom must fill the config before the session, API URL and
                                // cookie setting are copied from it; the raw JSON is cached before
                                // proceed runs the filters.
                                InterceptJsonManager.this.studyConfig.loadFrom(optJSONObject);
                                InterceptJsonManager.this.studyStorage.setSessionId(InterceptJsonManager.this.studyConfig);
                                InterceptJsonManager.this.studyStorage.setApiUrl(InterceptJsonManager.this.studyConfig.getServerUrl());
                                InterceptJsonManager.this.timeProvider.setStudyId(InterceptJsonManager.this.studyConfig.getCookieSetting());
                                InterceptJsonManager.this.jsonCache.put(url.toString(), value);
                                InterceptJsonManager.this.proceed();
                            }
                        }
                        return null;
                    }
                }.execute(new Void[0]);
            }
            else {
                this.downloader.executeAsync(url, true, new HttpClient.Callback2() {
                    @Override
                    public final void onSuccess(final String s) {
                        // An invitation that started while this download was in flight takes
                        // priority: the downloaded study is dropped and reported as failed.
                        if (InterceptJsonManager.this.invitationStarted) {
                            InterceptJsonManager.this.errorMessage = "Study from tag response aborted by invitationlink study started";
                            InterceptJsonManager.this.notifyCallback(false);
                        }
                        else if (s != null) {
                            JSONObject optJSONObject = null;
                            String optString = "1";
                            try {
                                final JSONArray jsonArray = new JSONArray(s);
                                optJSONObject = jsonArray.getJSONObject(0);
                            }
                            catch (JSONException ex) {}
                            if (optJSONObject == null) {
                                InterceptJsonManager.this.errorMessage = "Json is empty";
                                InterceptJsonManager.this.notifyCallback(false);
                            }
                            else if (optJSONObject.has("dc")) {
                                try {
                                    optString = optJSONObject.getString("dc");
                                }
                                catch (Exception ex2) {
                                    InterceptJsonManager.this.logger.debug("InterceptJson", "Exception: " + ex2.getMessage());
                                }
                                InterceptJsonManager.this.studyStorage.setDatacenter(optString);
                                // Attempts 0, 1 and 2 each fetch; a third redirect raises attempt
                                // to 3, and that call fails.
                                InterceptJsonManager.this.fetchValidJson(attempt + 1);
                            }
                            else {
                                InterceptJsonManager.this.studyConfig.loadFrom(optJSONObject);
                                InterceptJsonManager.this.studyStorage.setSessionId(InterceptJsonManager.this.studyConfig);
                                InterceptJsonManager.this.studyStorage.setApiUrl(InterceptJsonManager.this.studyConfig.getServerUrl());
                                InterceptJsonManager.this.timeProvider.setStudyId(InterceptJsonManager.this.studyConfig.getCookieSetting());
                                InterceptJsonManager.this.jsonCache.put(url.toString(), s);
                                InterceptJsonManager.this.proceed();
                            }
                        }
                    }
                    
                    @Override
                    public final void onFailure() {
                        InterceptJsonManager.this.errorMessage = "Error downloading valid.json";
                        InterceptJsonManager.this.notifyCallback(false);
                    }
                }, 10000);
            }
        }
        else {
            this.errorMessage = "Cookie already set.";
            this.logger.debug("InterceptJson", "Cookie already set.");
            this.notifyCallback(false);
        }
    }
    
    /**
     * On success outside an invitation, a tag is built once, kept in studyTag, and set on the
     * config before onStudyReady. On failure, errorMessage is passed on, or "" if none was set.
     */
    private void notifyCallback(final boolean success) {
        if (success) {
            if (!this.invitationStarted) {
                if (this.studyTag == null && !this.invitationStarted) {
                    // tag id: random upper-case letter, random number, current seconds, random number
                    final double random = Math.random();
                    // Example: a random value of 0.5 gives letter 65 + 13 = 'N'; with numbers 4217
                    // and 123 and seconds 1000, the id is "N42171000123". Each number ranges from
                    // 0 to 9998, and tablets pass "3" while phones pass "2".
                    final int firstNumber = (int)Math.floor(Math.random() * 9999.0);
                    final int secondNumber = (int)Math.floor(Math.random() * 9999.0);
                    final int letter = (int)Math.floor(random * 26.0) + 65;
                    final long seconds = System.currentTimeMillis() / 1000L;
                    this.studyTag = this.studyStorage.buildStudyTag(Character.toString((char)letter) + firstNumber + seconds + secondNumber, this.studyConfig.getStartCode(), this.deviceProfile.isTablet() ? "3" : "2");
                }
                this.studyConfig.setTag(this.studyTag);
            }
            this.callback.onStudyReady(this.studyConfig, this.restartFlag);
        }
        else {
            this.callback.onStudyFailed((this.errorMessage != null) ? this.errorMessage : "");
        }
    }
    
    /**
     * Returns null and logs the error when validJsonUrl cannot be parsed; a null validJsonUrl
     * makes the URI constructor throw NullPointerException instead.
     */
    private URI getUrl() {
        URI uri = null;
        try {
            uri = new URI(this.validJsonUrl);
        }
        catch (URISyntaxException ex) {
            this.logger.debug("InterceptJson", "Exception on InterceptJson::getUrl" + ex);
        }
        return uri;
    }
    
    /**
     * Filters run only when the config is loaded and enabled. The first failing filter supplies
     * errorMessage, and a blocking failure outside an invitation saves the per-study hourly
     * cookie. An exception from any filter counts as a failure and leaves errorMessage at its
     * earlier value.
     */
    private void proceed() {
        boolean checkInitialFilters = true;
        if (this.studyConfig.isLoaded() && this.studyConfig.isEnabled()) {
            try {
                for (final StudyFilter studyFilter : this.filters) {
                    if (!studyFilter.isAllowed()) {
                        this.errorMessage = studyFilter.getReason();
                        if (studyFilter.isBlocking() && !this.invitationStarted) {
                            this.cookieFilter.saveHourlyCookie();
                        }
                        checkInitialFilters = false;
                        break;
                    }
                    this.logger.debug("InterceptJson", studyFilter.getName() + " OK.");
                }
            }
            catch (Exception ex) {
                this.logger.debug("InterceptJson", "Exception on InterceptJson::init" + ex);
                checkInitialFilters = false;
            }
        }
        else {
            this.errorMessage = "Study is not enabled or something went wrong while parsing initial.json";
            checkInitialFilters = false;
        }
        this.notifyCallback(checkInitialFilters);
    }
    
    /**
     * The tag is set before loadFrom, and because invitationStarted is already true,
     * notifyCallback will not replace it with a generated tag.
     */
    public final void startFromInvitation(final StudyCallback studyCallback, final JSONObject jsonObject, final String studyTag) {
        this.callback = studyCallback;
        this.fromStudyTag = false;
        this.invitationStarted = true;
        this.studyTag = studyTag;
        this.studyConfig.setTag(studyTag);
        this.studyConfig.loadFrom(jsonObject);
        this.studyStorage.setSessionId(this.studyConfig);
        this.studyStorage.setApiUrl(this.studyConfig.getServerUrl());
        this.timeProvider.setStudyId(this.studyConfig.getCookieSetting());
        this.proceed();
    }
    
    /**
     * validJsonUrl is computed here and again in fetchValidJson; restartFlag is kept until
     * onStudyReady.
     */
    public final void start(final StudyCallback callback, final boolean restartFlag) {
        this.fromStudyTag = true;
        this.callback = callback;
        this.validJsonUrl = this.studyStorage.getInitialUrl(this.studyConfig.getStudyId());
        this.restartFlag = restartFlag;
        this.logger.verbose("InterceptJson", "L00E010", "Requesting valid.json...");
        this.fetchValidJson(0);
    }
}
