package com.taltelin.mobile.healthyshopper;

import com.taltelin.mobile.networking.NetworkOauthApis;

import stubs.keystore.AndroidKeyStoreProvider;

/**
 * Robolectric creates this in place of HealthyShopperApplication (its "Test" name rule): it installs the
 * device's stand-ins that the JVM lacks, then starts the app as it starts on a device. The JVM outlives each
 * test's app, so singletons holding an earlier app's storage are let go first.
 */
public class TestHealthyShopperApplication extends HealthyShopperApplication {
    @Override
    public void onCreate() {
        AndroidKeyStoreProvider.install();
        NetworkOauthApis.Companion.reset();
        super.onCreate();
    }
}
