/*
 * Loads the app configuration from either Firebase Remote Config or the config web service and
 * stores it in shared preferences with a timestamp. Both paths end in processConfig, which saves
 * the new config. When no earlier config with preferences was stored, processConfig also posts a
 * preference event with the selected dietary flags. fetchConfig skips the network while the stored
 * timestamp is under 12 hours old, and loading, error and unauthorized states go out through the
 * inherited LiveData.
 */
package com.taltelin.mobile.healthyshopper.data.room.repositories;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.preference.PreferenceEvent;
import com.taltelin.mobile.healthyshopper.data.domain.Config;
import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.service.retrofit.ConfigService;
import com.taltelin.mobile.healthyshopper.service.retrofit.HealthyShoppingRetrofit;
import com.taltelin.mobile.healthyshopper.service.retrofit.ServiceCallback;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.CommonUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.Set;

public class ConfigRepository extends BaseRepository {

    private static String LOG_TAG = "ConfigRepository";
    /**
     * 1000 × 60 × 60 × 12 = 43,200,000 ms, which is 12 hours; the int product fits without
     * overflow before it widens to long.
     */
    private static final long CACHE_DURATION = 1000 * 60 * 60 * 12;
    private static final String OPTUP_DIETARY_TAGS_KEYS = "optup_dietary_tags";


    /**
     * Repository to fetch the config from the service.
     *
     * @param context context used for the service calls and shared preferences.
     */
    public ConfigRepository(Context context) {
        super(context);
    }

    /**
     * The remote config settings are replaced on every call, with developer mode turned off.
     */
    public void fetchConfigFromFireBase() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings remoteConfigTimeInterval = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        firebaseRemoteConfig.setConfigSettings(remoteConfigTimeInterval);
        isLoading.setValue(true);
        // fetch(CACHE_DURATION / 1000) reuses values fetched within the last 12 hours instead of
        // calling the server; fetch takes the interval in seconds.
        firebaseRemoteConfig
                .fetch(CACHE_DURATION / 1000)
                .addOnSuccessListener(aVoid -> {
                    isLoading.setValue(false);
                    // activateFetched makes the fetched values active before getString reads them;
                    // reading first would return the previously active values.
                    firebaseRemoteConfig.activateFetched();
                    String tagList = firebaseRemoteConfig.getString(OPTUP_DIETARY_TAGS_KEYS);
                    // The remote value is a JSON string, which Gson parses into Config; it is
                    // handed to processConfig without further checks.
                    Config config = new Gson().fromJson(tagList, Config.class);
                    processConfig(config);
                })
                .addOnFailureListener(e -> {
                    isLoading.setValue(false);
                    // Failures go to Crashlytics and are surfaced as an error message whose
                    // generic text is prefixed to show that it came from remote config.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    errorMsg.setValue(CommonUtils.createErrorMessage(null,
                            "FireBase Remote Config->" + context.getString(R.string.error_generic), -1, false));
                });
    }

    /**
     * Fetch config data, using the stored config unless it is stale or a refresh is forced.
     *
     * @param forceRefresh flag to force call to make an api call.
     */
    public void fetchConfig(boolean forceRefresh) {
        long timeStamp = SharedPreferenceUtils.getConfigTimestamp(context);
        User user = SharedPreferenceUtils.getUserObject(context);
        // Fetches when the stored timestamp is more than 12 hours old or when a refresh is forced;
        // e.g. a timestamp of 0 always counts as stale.
        if (timeStamp < System.currentTimeMillis() - CACHE_DURATION || forceRefresh) {
            isLoading.setValue(true);
            ConfigService configService
                    = new ConfigService(HealthyShoppingRetrofit.provideHealthyShopperApi());
            configService.getConfig(context, new ServiceCallback<Config>() {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    errorMsg.setValue(errorMessage);
                    isLoading.setValue(false);
                }

                @Override
                public void onSuccess(Config body) {
                    // body.toString() runs before anything else, so onSuccess expects a non-null
                    // body.
                    Log.d(LOG_TAG, body.toString());
                    processConfig(body);
                    isLoading.setValue(false);
                }

                @Override
                public void onUnAuthorized(String errorCode) {
                    isLoading.setValue(false);
                    isUnAuthorized.setValue(true);
                }
            });
        } else {
            // Within the 12 hours the stored config is reused. If none is stored and a user object
            // exists, the method calls itself with forceRefresh true, which takes the network
            // branch and cannot recurse again.
            if (SharedPreferenceUtils.getConfig(context) == null && user != null) {
                fetchConfig(true);
            }
        }
    }

    private void processConfig(Config config) {
        // The previous config is read before storeConfig overwrites it, because the event check
        // below depends on the old value.
        Config existingConfig = SharedPreferenceUtils.getConfig(context);
        SharedPreferenceUtils.storeConfig(context, config);
        SharedPreferenceUtils.setConfigTimestamp(context, System.currentTimeMillis());
        // The event fires on first load or when the old config had no preferences, passing the
        // selected flags as both of its set arguments; an existing config must return non-null
        // preferences.
        if (existingConfig == null || existingConfig.getPreferences().isEmpty()) {
            Set<String> prefs = SharedPreferenceUtils.getSelectedPreferenceFlags(context);
            new PreferenceEvent(context,
                    "dashboard",
                    "Dashboard", "dietary tags",
                    prefs, prefs)
                    .post();
        }
    }

}
