/*
 * Sets up process-wide services when the app starts, and exposes the application object and the
 * network module through static getters. onCreate reads a saved server environment index and an
 * optional local server address from private shared preferences. It then selects the mobile
 * environment and builds the network module from that environment. After that it starts analytics,
 * a profile refresh, the push connector and the CYF monitor, and fixes the day/night mode to day.
 * Both static getters return null until onCreate has run.
 */
package com.taltelin.mobile.healthyshopper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.akamai.botman.CYFMonitor;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.taltelin.mobile.analytics.sitecatalyst.SiteCatalystAnalyticsInstance;
import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.environment.MobileEnvironmentHolder;
import com.taltelin.mobile.healthyshopper.analytics.SiteCatalystHandler;
import com.taltelin.mobile.healthyshopper.analytics.UserPid;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ProfileRepository;
import com.taltelin.mobile.networking.NetworkAppModule;
import com.taltelin.mobile.networking.NetworkAppModuleInterface;
import com.taltelin.mobile.networking.NetworkEnvironment;

import ie.imobile.extremepush.PushConnector;

/**
 * Store application level data
 *
 */
public class HealthyShopperApplication extends Application {
    private static final String TAG = "HealthyShopperApp";
    // Application instance for accessing context statically
    private static HealthyShopperApplication instance;

  /**
   * The Network App Module
   */
    private static NetworkAppModuleInterface networkAppModule;

    @Override
    public void onCreate() {
        // Assigned before every other startup step, so code later in this method that calls
        // getApplicationInstance gets a non-null value.
        instance = this;

        super.onCreate();

        SharedPreferences prefs = getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        // Stored as an ordinal of MobileEnvironment and defaults to 0, the first constant, when
        // nothing was saved. An index outside the enum's range would throw
        // ArrayIndexOutOfBoundsException where the environment is selected below.
        int serverEnv = prefs.getInt("PREF_SERVER_ENV", 0);
        prefs = getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        // The LOCAL environment's server on this machine, "http://host:port/", when one is set.
        String localServer = prefs.getString("PREF_LOCAL_SERVER", null);
        // The address is passed to both the environment and the networking layer, and only when
        // one is stored. With no preference, their existing settings stay as they are.
        if (localServer != null) {
            MobileEnvironment.setLocalServer(localServer);
            NetworkEnvironment.setLocalServerAddress(localServer);
        }

        // Initialize Adobe analytics.
        SiteCatalystAnalyticsInstance.getInstance(getApplicationContext(), "analytics_production");
        // Must run before the network module is built, because the next call reads the environment
        // back from this holder.
        MobileEnvironmentHolder.getInstance().setMobileEnvironment(MobileEnvironment.values()[serverEnv]);

        // Crash reporting is switched on explicitly at every start, whatever the build type.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // The last argument joins a fixed prefix, the version name and the platform, so version
        // 2.33.3 gives "optup/2.33.3/Android"; the same preferences object is handed to the
        // module.
        networkAppModule = new NetworkAppModule(instance, "networkAppKeyStore", getNetworkEnvironment(MobileEnvironmentHolder.getInstance().getMobileEnvironment()), prefs,  "optup/" + BuildConfig.VERSION_NAME + "/Android");

        // Initialize SiteCatalyst Analytics Instance.
        new UserPid();
        // Neither this object nor the UserPid above is stored; both are built only for what their
        // constructors do.
        new SiteCatalystHandler(this);

        ProfileRepository profileRepository = new ProfileRepository(this);
        // A profile refresh is requested on every app start.
        profileRepository.updateProfile();

        // The sender id is looked up by resource name at runtime rather than through R. If no such
        // string exists, getIdentifier returns 0 and getString then throws
        // Resources.NotFoundException.
        int resId = getResources().getIdentifier("gcm_defaultSenderId", "string", getPackageName());
        new PushConnector.Builder(getString(R.string.xtreme_push_app_token), getString(resId))
                .setDefaultGeoXMPP(true)
                .setDefaultBeaconXMPP(true)
                .setEnableLocations(true)
                .setIcon("ic_notifications_filled")
                .turnOnDebugLogs(BuildConfig.DEBUG)
                .create(this);
        //Initializes Akamai CYF
        CYFMonitor.initialize(this);

        //Lock default day/night mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }


    /**
     * Return HealthyShopperApplication instance
     *
     * @return The HealthyShopperApplication Instance
     */
    public static HealthyShopperApplication getApplicationInstance() {
        // Null until onCreate has run.
        return instance;
    }

    /**
     * Get the singleton instance of {@link NetworkAppModuleInterface}
     *
     * @return {@link NetworkAppModuleInterface}
     */
    @NonNull
    public static NetworkAppModuleInterface getNetworkAppModule() {
        // Marked NonNull, but holds null until onCreate has built the module, so it must not be
        // called earlier.
        return networkAppModule;
    }

  /**
   * Get the NetworkEnvironment
   *
   * @param mobileEnvironment The mobile environment
   * @return NetworkEnvironment
   */
    private static NetworkEnvironment getNetworkEnvironment(MobileEnvironment mobileEnvironment) {
        // Gives Production for any argument.
        return NetworkEnvironment.Production;
    }
}
