/*
 * Static entry point that owns one shared StudyCoordinator and forwards host-app calls to it.
 * Settings such as log level, notification icon, callbacks, exit-survey mode, record pause and a
 * pending expiration clear are kept in static fields, so they can be set before any coordinator
 * exists; initializeCoordinatorInit replays them each time it builds a new one. init, show and
 * relaunch create or reuse the coordinator, while finalizeStudy, sendTouches and sendEvent need it
 * to exist already and only log an error otherwise. Many public methods first check the API level
 * and do nothing below 19.
 */
package com.zalviria.sdk.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;

import com.zalviria.sdk.DialogHelper;
import com.zalviria.sdk.coordinator.StudyCoordinator;
import com.zalviria.sdk.intercept.custom.IShowCustomInterceptCallback;
import com.zalviria.sdk.log.LOG_LEVEL;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class ZalviriaSDK {

    /**
     * -1 means no icon has been set; initializeCoordinatorInit replays the stored value only when
     * it differs from -1.
     */
    private static int sNotificationIconResource = -1;
    private static final String LOGTAG =   "ZalviriaSDK";

    /**
     * Set by useExitSurvey and replayed on each new coordinator; relaunch from an exit survey
     * resets it to false.
     */
    private static boolean sExitSurvey = false;
    /**
     * Stays true while no coordinator exists, so the clear runs once the next coordinator is
     * built; it is reset as soon as a coordinator has applied it.
     */
    private static boolean shouldClearExpirationData=false;
    /**
     * The one coordinator behind every call; null until the first init, show or relaunch, and
     * replaced by initializeCoordinatorInit once it reports itself finalized.
     */
    private static StudyCoordinator sCoordinatorInit;
    /**
     * Null until the first add or clear, so customVars() can return null.
     */
    private static JSONObject customVars;
    private static LOG_LEVEL sLogLevel = LOG_LEVEL.SILENT;
	private static ZalviriaSDKCallback sCallback;
    private static boolean sBlockRecord = false;
    /**
     * Defaults for the closing alert; deactivateAppAfterStudy replaces each with its argument only
     * when that argument is non-null, and the new text persists for later alerts.
     */
    private static String  closeAppAlertMessageText = "Please go to the study email you received and tap on 'Start study' to begin. If you have already completed this study, you may uninstall the app.";
    private static String  closeAppButtonText = "Ok";
	
	private static IShowCustomInterceptCallback customInterceptCallback;

    public static void clearCustomVars() {
        customVars = new JSONObject();
    }
	
    /**
     * Creates the map on first use; a failing put is logged, not thrown, and leaves earlier vars
     * in place.
     */
    public static void addCustomVar(String key, String value) {
        if (customVars == null) {
            customVars = new JSONObject();
        }

        try {
            customVars.put(key, value);
        }catch(JSONException e){
            Log.e(LOGTAG, "ERROR: Could not add custom var due to "+e.getMessage());
        }
    }
	
	/**
	 * Each value is stored as its string form, so {"age":30} is stored as "age" -> "30" and
	 * JSONObject.NULL becomes "null". A null argument only logs a warning, but customVars has
	 * already been created by then. If an exception stops the loop, keys copied before it stay.
	 */
	public static void addCustomVar(JSONObject varsJson) {
        if (customVars == null) {
            customVars = new JSONObject();
        }

        if(varsJson == null) {
            Log.w(LOGTAG, "WARNING: Empty json.");
            return;
        }

        try {
            Iterator<String> keyIterator = varsJson.keys();

            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                String value = "";
                if(varsJson.get(key) != null) {
                    value = String.valueOf(varsJson.get(key));
                }
                customVars.put(key, value);
            }
        }catch(JSONException e){
            Log.e(LOGTAG, "ERROR: Could not add custom var due to "+e.getMessage());
        }
    }

    public static JSONObject customVars() {
        return customVars;
    }
	
	/**
	 * The deactivate flag is set even when no alert is shown; passing null texts keeps the current
	 * alert and button texts.
	 */
	public static void deactivateAppAfterStudy(Context context){
		StudyCoordinator.setDeactivateAfterStudy(true);
		if (sCoordinatorInit == null || sCoordinatorInit.isStudyActive())
	    	deactivateAppAfterStudy(context, null, null);
	}
	
	public static void deactivateAppAfterStudy(Context context, String alertMessageText, String closeAppButtonTextOk){
		StudyCoordinator.setDeactivateAfterStudy(true); 
		// The alert appears only when there is no coordinator yet or its study is still active.
		if (sCoordinatorInit == null || sCoordinatorInit.isStudyActive())
			{  
                if (alertMessageText != null)
                    ZalviriaSDK.closeAppAlertMessageText = alertMessageText;

                if (closeAppButtonTextOk != null)
                    ZalviriaSDK.closeAppButtonText = closeAppButtonTextOk;

				showAlertBeforeKillingApp(context);
			}
		
	}

	/**
	 * Pressing the alert button runs finalization and ends the whole process with exit code 0.
	 */
	private static void showAlertBeforeKillingApp(final Context context) {
		 DialogHelper.showAlert(context, getCloseAppAlertMessageText(), getCloseAppButtonText(),
				 new Runnable(){
			public void run() {
				 System.runFinalization();
				 System.exit(0);
			}
		 });

	}

    public static String getCloseAppAlertMessageText(){
        return closeAppAlertMessageText;
    }

    public static String getCloseAppButtonText(){
        return closeAppButtonText;
    }
	
	/**
	 * Reads defaultTag from zalviria.properties on the classpath. If the resource is missing, the
	 * stream is null and Properties.load throws, so the method returns "". If the key is absent,
	 * getProperty returns null.
	 */
	private static String getDefaultTag() {
		try {
			Properties properties = new Properties();
			InputStream stream = ZalviriaSDK.class.getResourceAsStream("/zalviria.properties");
			try {
				properties.load(stream);
				return properties.getProperty("defaultTag");
			} finally {
				if (stream != null) stream.close();
			}
		}
		catch (Exception e) {
            Log.d(LOGTAG, "Exception: " + e.getMessage());
			return "";
		}
	}

	public static String getInfo() {
		return "Version: 4.21.0.1" + " Commit: " + "ccd0ea41f40d5e187ccb10b52f33b25fe74b57ef";
	}

    public static void init(Activity activity) {
        init(activity, getDefaultTag());
    }
	
    /**
     * The coordinator must exist and hold the current activity before the tag is set as pending
     * and start runs with true; show uses the same start call with false.
     */
    public static void init(Activity activity, String tagParam) {
		if (!isValidApi()) return;

		initializeCoordinatorInit(activity);
        sCoordinatorInit.setCurrentActivity(activity);

        init(tagParam);
    }
    /**
     * Relies on the public callers having already ensured sCoordinatorInit is non-null.
     */
    private static void init(String tagParam) {
        sCoordinatorInit.setPendingTag(tagParam);
        sCoordinatorInit.start(tagParam, true);
    }

    /**
     * Invitation-link path: the tag, external id and study params are set on the coordinator
     * before startStudyByUrl runs, and no current activity is set here, unlike the other init.
     */
    public static void init(Activity activity, String customTagParam, String customIdParam, int displayMode, JSONObject studyParams) {
        if (!isValidApi()) {
            return;
        }
        initializeCoordinatorInit(activity);
        sCoordinatorInit.setCustomTag(customTagParam);
        sCoordinatorInit.setExternalId(customIdParam);
        sCoordinatorInit.setStudyParams(studyParams);
        sCoordinatorInit.startStudyByUrl(customTagParam, displayMode);
    }

    private static void show(String tagParam) {
        sCoordinatorInit.start(tagParam, false);
    }
	
    private static void show() {
        sCoordinatorInit.show();
    }
	
    public static void show(Activity activity, String tagParam) {
		if (!isValidApi()) return;

		initializeCoordinatorInit(activity);
        sCoordinatorInit.setCurrentActivity(activity);

        show(tagParam);
    }
	
	public static void show(Activity activity) {
		if (!isValidApi()) return;

		initializeCoordinatorInit(activity);
		sCoordinatorInit.setCurrentActivity(activity);
		show();
	}

	/**
	 * Each relaunch type replaces the coordinator through a StudyCoordinator factory without the
	 * replay done by initializeCoordinatorInit; only the log level is reapplied before show. A
	 * type matching neither branch leaves the coordinator unchanged, and there is no API check
	 * here.
	 */
	public static void relaunch(Context context, 
			RelaunchType relaunchType, 
			String tag, 
			String accountToken, 
			String surveyToken,
			String probandSource,
			String probandToken,
			String probandUrl)
	{

		if (relaunchType == RelaunchType.FROM_EXIT_SURVEY) {
			// Cleared first, so the rebuilt coordinator does not inherit exit-survey mode.
			sExitSurvey=false;
			sCoordinatorInit = StudyCoordinator.create(context,accountToken,surveyToken,probandSource,probandToken);
			setDebugLevel(sLogLevel);
			show(tag);
		}
		if (relaunchType == RelaunchType.FROM_NOTIFICATION) {
			sCoordinatorInit = StudyCoordinator.createWithParam(context,accountToken,surveyToken,probandSource,probandToken,probandUrl);
			setDebugLevel(sLogLevel);
			show(tag);
		}
	}

    /**
     * A new coordinator is built only when none exists or the current one is finalized, and
     * sCoordinatorInit is assigned before the replay, so each setter called below also pushes its
     * value into the new instance.
     */
    private static void initializeCoordinatorInit(Activity activity) {
        if (sCoordinatorInit == null || sCoordinatorInit.isFinalized()) {
            sCoordinatorInit = new StudyCoordinator(activity.getApplication());
            if (sNotificationIconResource != -1) {
				setIconResourceNotification(sNotificationIconResource);
			}
			if (shouldClearExpirationData) {
				clearExpirationData();
			}
			setDebugLevel(sLogLevel);
			if (sExitSurvey) {
				useExitSurvey();
			}
			if (sCallback != null) {
				setCallback(sCallback);
			}
			
			if(customInterceptCallback!=null){
			    ZalviriaSDK.sCoordinatorInit.setInterceptCallback(customInterceptCallback);
		    }

            ZalviriaSDK.sCoordinatorInit.setSessionPaused(ZalviriaSDK.sBlockRecord);
        }
    }
	
	/**
	 * Gate used by the public entry points: it returns false and logs when SDK_INT is below 19.
	 */
	private static boolean isValidApi(){
		boolean isValid = false;
		if(Build.VERSION.SDK_INT >= 19)  {
			isValid = true;
		}
		if(!isValid)
			Log.d(LOGTAG, "Zalviria SDK needs API 19 or higher");
		return isValid;
	}
	
	/**
	 * methodName is used only in the error message.
	 */
	private static boolean isInstanceInitialized(String methodName){
		if(sCoordinatorInit == null)  {
			Log.e(LOGTAG, "ERROR: Cannot perform " + methodName + ". ZalviriaSDK not initialized.");
			return false;
		}
		return true;
	}
	
	public static void setDebugLevel(LOG_LEVEL logLevel){
		
		if (!isValidApi()) return;
		
		// Stored even without a coordinator, so initializeCoordinatorInit and relaunch can reapply
		// it later.
		sLogLevel = logLevel;
		if(sCoordinatorInit != null) 
			sCoordinatorInit.setLogLevel(logLevel);
		
	}

    public static void setIconResourceNotification(int iconResource) {
		
		if (!isValidApi()) return;
		
		// Kept in the static field so the value survives until a coordinator exists;
		// initializeCoordinatorInit replays it when it differs from -1.
		sNotificationIconResource = iconResource;
		if(sCoordinatorInit != null) 
			sCoordinatorInit.setDisplayMode(iconResource);
    }

	public static void setCallback(ZalviriaSDKCallback callback) {

		if (!isValidApi()) return;
		
		// Stored for replay so a callback set before init still reaches later coordinators.
		sCallback = callback;
		if(sCoordinatorInit != null) {
			sCoordinatorInit.setCallback(callback);
		}
    }
	
    public static void setShowCustomInterceptCallback(IShowCustomInterceptCallback cb)
	{
		// Not API-gated; kept so initializeCoordinatorInit can hand it to each new coordinator.
		customInterceptCallback = cb;
		if(ZalviriaSDK.sCoordinatorInit!=null)
		{
			ZalviriaSDK.sCoordinatorInit.setInterceptCallback(cb);
		}
	}

    public static void clearExpirationData() {
		if (!isValidApi()) return;
		
		// Set first so that, without a coordinator, the clear is deferred to the next one built.
		shouldClearExpirationData=true;

        if(sCoordinatorInit != null && isValidApi()){
			sCoordinatorInit.clearExpirationData();
			shouldClearExpirationData = false;
        }

    }

    public static void useExitSurvey() {
		if (!isValidApi()) return;
		
		// The mode persists for future coordinators until relaunch from an exit survey resets it.
		sExitSurvey=true;

        if(sCoordinatorInit != null) {
            sCoordinatorInit.setExitSurveyMode(true);
        }
    }

	public static void finalizeStudy() {
		if (!isValidApi()) return;

		if (!isInstanceInitialized("finalizeStudy")) return;
		sCoordinatorInit.finalizeStudy();
	}	
	
	public static void sendTouches(MotionEvent event) {
		if (!isValidApi()) return;

		if (!isInstanceInitialized("sendTouches")) return;
		sCoordinatorInit.dispatchTouchEvent(event);
	}

	public static void sendEvent(String category, String action, String value) {
		if (!isValidApi()) return;

		if (!isInstanceInitialized("sendEvent")) return;
		sCoordinatorInit.trackEvent(category, action, value);
	}

    /**
     * The value is stored either way so a later coordinator starts paused or not to match; it
     * reaches the current coordinator only if one exists, which also logs the not-initialized
     * error in the other case.
     */
    public static void blockRecord(boolean pause) {
        if (!isInstanceInitialized("blockRecord")) {
            ZalviriaSDK.sBlockRecord = pause;
        } else {
            ZalviriaSDK.sBlockRecord = pause;
            ZalviriaSDK.sCoordinatorInit.setSessionPaused(pause);
        }
    }

    /**
     * Chooses the StudyCoordinator factory used in relaunch.
     */
    public enum RelaunchType {FROM_EXIT_SURVEY, FROM_NOTIFICATION}
}
