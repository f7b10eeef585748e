/*
 * Fills a GestureManager's package-visible fields from three providers: create builds the
 * injector, and injectMembers assigns the GestureListener list, TrackingPayload and Logger
 * obtained by get. The list is what onTouch and the detector callbacks iterate, so injection must
 * happen before the first touch arrives.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.util.List;

public final class GestureManagerInjector implements MembersInjector<GestureManager> {

    /**
     * Chooses the constructor branch; when false, each provider is null-checked before it is
     * stored.
     */
    private static boolean assertionsDisabled = true;
    private final Provider<Logger> loggerProvider;
    private final Provider<List<GestureListener>> listenersProvider;
    private final Provider<TrackingPayload> navigationStateProvider;

    private GestureManagerInjector(
            Provider<List<GestureListener>> listenersProvider,
            Provider<TrackingPayload> navigationStateProvider,
            Provider<Logger> loggerProvider) {
        // Both branches store the same three providers; the false-flag branch throws
        // AssertionError at the first null one, in argument order.
        if (!assertionsDisabled) {
            if (listenersProvider == null) {
                throw new AssertionError();
            }
            this.listenersProvider = listenersProvider;
            if (navigationStateProvider == null) {
                throw new AssertionError();
            }
            this.navigationStateProvider = navigationStateProvider;
            if (loggerProvider == null) {
                throw new AssertionError();
            }
            this.loggerProvider = loggerProvider;
            return;
        }
        this.listenersProvider = listenersProvider;
        this.navigationStateProvider = navigationStateProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Static factory; the constructor is private, so this is the only way to build the injector.
     */
    public static MembersInjector<GestureManager> create(
            Provider<List<GestureListener>> listenersProvider,
            Provider<TrackingPayload> navigationStateProvider,
            Provider<Logger> loggerProvider) {
        return new GestureManagerInjector(listenersProvider, navigationStateProvider, loggerProvider);
    }

    @Override
    public final void injectMembers(GestureManager gestureManager) {
        // A null target throws NullPointerException; each call takes new values from the
        // providers' get.
        if (gestureManager != null) {
            gestureManager.listeners = this.listenersProvider.get();
            gestureManager.navigationState = this.navigationStateProvider.get();
            gestureManager.logger = this.loggerProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
