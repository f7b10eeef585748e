/*
 * Decides whether a study may start on this device by reading expiry times, in seconds, that
 * PreferencesUtils keeps under up to four keys: the global UZ_COOKIE, a per-study key, and
 * completion and incompletion keys built from the config. isAllowed chains the checks, so a key is
 * read only while every earlier one has passed, and a stored 0 or a time already past counts as a
 * pass. The save methods write future expiry times under these keys, and allowAll makes every
 * check pass until reset. config, context and logger must be injected before any call.
 */
package com.zalviria.sdk;

import android.content.Context;

import com.zalviria.sdk.log.Logger;

public final class CookieFilter implements StudyFilter
{
    /**
     * Filled by CookieFilterInjector.injectMembers; the methods below use config, context and
     * logger without null checks, so they must be set first.
     */
    StudyConfig config;
    StudyParams timeProvider;
    Logger logger;
    Context context;
    /**
     * When true, isAllowed and checkCookieExpiry pass without reading preferences; only allowAll
     * sets it and only reset clears it.
     */
    private boolean alwaysPass;
    /**
     * Text of the most recent failed check, such as "UZ_COOKIE already set."; a later passing call
     * does not clear it, only reset does.
     */
    private String reason;
    
    /**
     * Per-study key, e.g. study id 123 gives UZ_COOKIE_123; null only when there is no config.
     */
    private static String cookieNameForStudy(final StudyConfig studyConfig) {
        if (studyConfig == null) {
            return null;
        }
        return "UZ_COOKIE_" + studyConfig.getStudyId();
    }
    
    private void saveCookie(final Context context, final String s, final long n) {
        this.logger.debug("UZCookieSaveHours", "cookie: " + s);
        PreferencesUtils.putPref(context, s, n);
    }
    
    /**
     * Passes when the stored time is 0 or already past: with currentSeconds 1000, a stored 999
     * passes, while 1000 or 1001 fails and records "<key> already set.". The Long is unboxed for
     * the comparison, so a null value would throw NullPointerException.
     */
    private boolean checkCookieExpiry(final Long n, final String reason) {
        if (this.alwaysPass) {
            return true;
        }
        if (n == 0L) {
            return true;
        }
        final boolean value = StudyParams.currentSeconds() - n > 0L;
        if (!value) {
            this.reason = reason + " already set.";
        }
        return value;
    }
    
    /**
     * A non-empty custom cookie name gives UZ_COOKIE_<name>; otherwise the key is
     * UZ_COOKIE_<startCode>_COMPLETE. Returns null when there is no config or no start code, and
     * isAllowed then skips this check.
     */
    private static String completeCookieName(final StudyConfig studyConfig) {
        if (studyConfig == null || studyConfig.getStartCode() == null) {
            return null;
        }
        final String cookieNameOrEmpty = studyConfig.getCookieNameOrEmpty();
        if (cookieNameOrEmpty == null || cookieNameOrEmpty.equalsIgnoreCase("")) {
            return "UZ_COOKIE_" + studyConfig.getStartCode() + "_COMPLETE";
        }
        return "UZ_COOKIE_" + cookieNameOrEmpty;
    }
    
    /**
     * Same rules as completeCookieName but with an _INCOMPLETE suffix, so a custom cookie name
     * makes both methods return one shared key.
     */
    private static String incompleteCookieName(final StudyConfig studyConfig) {
        if (studyConfig == null || studyConfig.getStartCode() == null) {
            return null;
        }
        final String cookieNameOrEmpty = studyConfig.getCookieNameOrEmpty();
        if (cookieNameOrEmpty == null || cookieNameOrEmpty.equalsIgnoreCase("")) {
            return "UZ_COOKIE_" + studyConfig.getStartCode() + "_INCOMPLETE";
        }
        return "UZ_COOKIE_" + cookieNameOrEmpty;
    }
    
    @Override
    public final boolean isAllowed() {
        if (this.alwaysPass) {
            return true;
        }
        final String cookieNameForStudy = cookieNameForStudy(this.config);
        final String completeCookieName = completeCookieName(this.config);
        final String incompleteCookieName = incompleteCookieName(this.config);
        final boolean checkCookieExpiry = this.checkCookieExpiry(PreferencesUtils.getLongPref(this.context, "UZ_COOKIE"), "UZ_COOKIE");
        boolean b;
        if (checkCookieExpiry && cookieNameForStudy != null) {
            b = this.checkCookieExpiry(PreferencesUtils.getLongPref(this.context, cookieNameForStudy), cookieNameForStudy);
        }
        else {
            b = checkCookieExpiry;
        }
        boolean checkCookieExpiry2;
        if (b && completeCookieName != null) {
            checkCookieExpiry2 = this.checkCookieExpiry(PreferencesUtils.getLongPref(this.context, completeCookieName), completeCookieName);
        }
        else {
            checkCookieExpiry2 = b;
        }
        if (checkCookieExpiry2 && incompleteCookieName != null) {
            return this.checkCookieExpiry(PreferencesUtils.getLongPref(this.context, incompleteCookieName), incompleteCookieName);
        }
        return checkCookieExpiry2;
    }
    
    @Override
    public final String getReason() {
        return this.reason;
    }
    
    @Override
    public final boolean isBlocking() {
        return false;
    }
    
    @Override
    public final String getName() {
        return "CookieFilter";
    }
    
    public final void allowAll() {
        this.alwaysPass = true;
    }
    
    /**
     * The expiry is now plus getCompletionExpiry() times 86400 seconds, so a value of 2 blocks for
     * two days.
     */
    public final void saveIncompleteCookie() {
        final String incompleteCookieName = incompleteCookieName(this.config);
        if (incompleteCookieName != null) {
            this.saveCookie(this.context, incompleteCookieName, this.config.getCompletionExpiry() * 86400 + StudyParams.currentSeconds());
        }
    }
    
    public final void saveCompleteCookie() {
        final String completeCookieName = completeCookieName(this.config);
        if (completeCookieName != null) {
            this.saveCookie(this.context, completeCookieName, this.config.getCompletionExpiry() * 86400 + StudyParams.currentSeconds());
        }
    }
    
    /**
     * The global block lasts getExpireTime() times 86400 seconds. With 0, the stored time equals
     * now and passes one second later, so the per-study hourly cookie is saved as the actual
     * block.
     */
    public final void saveMainCookie() {
        final long n = StudyParams.currentSeconds() + this.config.getExpireTime() * 86400;
        if (this.config.getExpireTime() == 0) {
            this.saveHourlyCookie();
        }
        this.saveCookie(this.context, "UZ_COOKIE", n);
    }
    
    /**
     * Blocks this study for getCookieSaveHours() hours, e.g. 3 gives now plus 10800 seconds; a
     * value of 0 or less saves nothing.
     */
    public final void saveHourlyCookie() {
        final String cookieNameForStudy = cookieNameForStudy(this.config);
        if (this.config.getCookieSaveHours() > 0) {
            this.saveCookie(this.context, cookieNameForStudy, StudyParams.currentSeconds() + this.config.getCookieSaveHours() * 3600);
        }
    }
    /**
     * Sets the main and per-study cookies back to 0 (no block), so the study can be validated
     * again, as the exit survey does after its notification.
     */
    public final void clear() {
        PreferencesUtils.putPref(this.context, "UZ_COOKIE", 0L);
        final String cookieNameForStudy = cookieNameForStudy(this.config);
        if (cookieNameForStudy != null) {
            PreferencesUtils.putPref(this.context, cookieNameForStudy, 0L);
        }
    }

    /**
     * Ends allowAll and forgets the last reason.
     */
    public final void reset() {
        this.alwaysPass = false;
        this.reason = null;
    }
}
