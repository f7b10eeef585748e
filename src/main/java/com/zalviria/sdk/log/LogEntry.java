/*
 * Builds one remote log record. fill() stamps the current GMT time and takes codes parsed from the
 * session's resolved id, the app name and version, and the device platform level, along with the
 * caller's level, code, message and references. toJson() then turns the fields into the
 * short-keyed object that Logger enqueues. The three collaborator fields must be injected before
 * fill() runs, because fill reads them without null checks.
 */
package com.zalviria.sdk.log;

import android.os.Build;

import com.zalviria.sdk.AppInfo;
import com.zalviria.sdk.StudyConfig;
import com.zalviria.sdk.StudyParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogEntry {

    StudyConfig deviceState;

    StudyParams sessionInfo;

    AppInfo connectionInfo;

    // Main fields
    private String eventCode = "";
    private String timestamp = "";
    private Integer caseCode = 0;
    private Integer studyCode = 0;
    private Integer taskId = 0;
    private Integer priority = 0;
    private Integer userId = 0;
    private Integer platformLevel = 0;
    private String clientName = "";
    private String appVersion = "";
    /**
     * Reported under "uzsdk" and never changed by fill().
     */
    private String sdkVersion = "4.21.0.1";
    private String userAgent = "";
    private Integer logLevel = 0;
    private String message = "";
    private String sessionId = "";

    /**
     * Creates a JSON with every field that could be added to a batch
     *
     * @return the created JSON
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            json.put("ec", eventCode);
            json.put("ts", timestamp);
            json.put("cc", caseCode);
            json.put("cs", studyCode);
            json.put("ct", taskId);
            json.put("cq", priority);
            json.put("cu", userId);
            json.put("st", platformLevel);
            json.put("client", clientName);
            json.put("version", appVersion);
            json.put("agent", userAgent);
            json.put("ll", logLevel);
            json.put("m", message);
            json.put("sess", sessionId);
            json.put("uzsdk", sdkVersion);


        } catch (JSONException e) {
            // A failed put is only printed, so the returned object may lack that key and every key
            // after it.
            e.printStackTrace();
        }

        return json;
    }

    /**
     * sessionRef must be null, "-" or a decimal integer, because any other text makes the parseInt
     * below throw out of fill.
     */
    public final void fill(String sessionId, int logLevel, String eventCode, String message, String sessionRef) {

        int studyCode = 0;
        int caseCode = 0;

        // Extract the case, study and user codes from the resolved id
        String resId = sessionInfo.getResolvedId();
        // Defaults to the whole resolved id when no trailing "_digits" part is found, and that
        // only parses to a number below if the id is all digits.
        String userId = resId;
        // Example: resolved id "C12S34_56" gives caseCode 12, studyCode 34 and userId "56". The
        // replaceAll calls strip the letters and underscore whether or not findGroup includes them
        // in its result.
        if (null != resId && !resId.equalsIgnoreCase("")) {
            String taskCodeString = StudyParams.findGroup("C([0-9]+)S", resId);
            if (taskCodeString != null) {
                caseCode = Integer.parseInt(taskCodeString.replaceAll("C", "").replaceAll("S", ""));
            }


            String caseCodeString = StudyParams.findGroup("S([0-9]+)_", resId);
            if (caseCodeString != null) {
                studyCode = Integer.parseInt(caseCodeString.replaceAll("S", "").replaceAll("_", ""));
            }

            String userIdString = StudyParams.findGroup("_([0-9]+)$", resId);
            if (userIdString != null) {
                userId = userIdString.replaceAll("_", "");
            }
        }

        this.eventCode = eventCode;

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        this.timestamp = sdf.format(new Date());

        this.caseCode = caseCode;
        this.studyCode = studyCode;

        // Any parse failure, including a null or non-numeric user id, leaves taskId at 0.
        try {
            this.taskId = Integer.parseInt(sessionInfo.getUserId());
        } catch (Exception e) {
            this.taskId = 0;
        }

        try {
            this.userId = Integer.parseInt(userId);
        } catch (Exception e) {
            this.userId = 0;
        }

        this.clientName = connectionInfo.getAppName();

        this.appVersion = connectionInfo.getAppVersion();
        this.userAgent = "Android " + Build.VERSION.SDK_INT;

        this.logLevel = logLevel;
        this.message = message;
        this.sessionId = sessionId;
        if (sessionRef == null || sessionRef.equalsIgnoreCase("-")) {
            sessionRef = "0";
        }
        this.priority = Integer.parseInt(sessionRef);

        // The first true flag wins. If none is set, platformLevel keeps its prior value, which is
        // 0 on a fresh entry.
        if (deviceState.isSt21()) this.platformLevel = 21;
        else if (deviceState.isSt24()) this.platformLevel = 24;
        else if (deviceState.isSt11()) this.platformLevel = 11;
    }
}
