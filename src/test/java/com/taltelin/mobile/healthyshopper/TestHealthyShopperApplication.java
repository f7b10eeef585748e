package com.taltelin.mobile.healthyshopper;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import java.lang.reflect.Field;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.healthyshopper.data.room.HealthyShopperRoomDatabase;
import com.taltelin.mobile.networking.NetworkOauthApis;


import stubs.keystore.AndroidKeyStoreProvider;
import com.zalviria.sdk.StudyServerSupport;
import com.zalviria.studyserver.StudyServer;

import org.robolectric.Robolectric;

import stubs.server.StubServer;

/**
 * Robolectric creates this in place of HealthyShopperApplication (its "Test" name rule): it installs the
 * device's stand-ins that the JVM lacks, starts the stand-in backend on a free local port and points the app's
 * setting at it (the LOCAL environment and this machine's server), then starts the app as it starts on a
 * device. The JVM outlives each test's app, so singletons holding an earlier app's storage are let go first.
 * The study SDK's hosts are pointed at a fresh stand-in study server (zalviria.host.*), with a fresh SDK.
 * Remote Config's dietary tags (optup_dietary_tags) are published as the stand-in server's config holds them.
 * Retrofit and OkHttp pick their Android platform by the VM's name, as on a device: Retrofit then answers on
 * the main thread. The device gets its id (Settings.Secure.ANDROID_ID), which every device has, and the manifest's
 * content providers are created before the app starts, as a device creates them.
 */
public class TestHealthyShopperApplication extends HealthyShopperApplication {
    private static StubServer server;
    private static StudyServer studyServer;

    @Override
    public void onCreate() {
        System.setProperty("java.vm.name", "Dalvik");
        AndroidKeyStoreProvider.install();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d5a1b2c3d4");
        NetworkOauthApis.Companion.reset();
        forgetEarlierApp();
        try {
            if (server != null) {
                server.stop();
            }
            server = StubServer.start(0);
            studyServer = StudyServerSupport.start();
            // The Remote Config console publishes the dietary tags that the stand-in server's config holds.
            try (java.io.InputStream config = new java.net.URL(server.baseUrl() + "api/v1/config").openStream()) {
                FirebaseRemoteConfig.getInstance().setFetchedValues(java.util.Collections.singletonMap(
                        "optup_dietary_tags", new String(config.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt("PREF_SERVER_ENV", MobileEnvironment.LOCAL.ordinal())
                .putString("PREF_LOCAL_SERVER", server.baseUrl())
                .commit();
        installContentProviders();
        super.onCreate();
    }

    /**
     * Lets the earlier app's Room database (one instance a process), the view model factory that
     * ViewModelProviders keeps for the first application it meets and FileProvider's roots (under the earlier
     * app's folders, kept by authority) go, so each app has its own.
     */
    private static void forgetEarlierApp() {
        try {
            Field instance = HealthyShopperRoomDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            if (instance.get(null) != null) {
                ((HealthyShopperRoomDatabase) instance.get(null)).close();
                instance.set(null, null);
            }
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            Field fileProviderRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            fileProviderRoots.setAccessible(true);
            ((java.util.Map<?, ?>) fileProviderRoots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the manifest's content providers before the app starts, as a device does (Picasso's gives it its context). */
    private void installContentProviders() {
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in study server this app's SDK talks to. */
    public static StudyServer studyServer() {
        return studyServer;
    }

    /** The stand-in backend this app talks to. */
    public static StubServer server() {
        return server;
    }
}
