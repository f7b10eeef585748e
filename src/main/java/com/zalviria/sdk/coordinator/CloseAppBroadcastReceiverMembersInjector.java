/*
 * Supplies a CloseAppBroadcastReceiver with its completion listener and ExpiringCache from two
 * providers. create wraps the providers, and each injectMembers call assigns one fresh value from
 * each provider to the receiver's package-visible fields.
 */
package com.zalviria.sdk.coordinator;

import com.zalviria.sdk.CompletionListener;
import com.zalviria.sdk.ExpiringCache;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.Provider;

public final class CloseAppBroadcastReceiverMembersInjector implements MembersInjector {

    private static boolean assertionsEnabled = true;
    private final Provider<CompletionListener> closedAppHandlerProvider;
    private final Provider<ExpiringCache> relauncherProvider;

    private CloseAppBroadcastReceiverMembersInjector(Provider<CompletionListener> closedAppHandlerProvider, Provider<ExpiringCache> relauncherProvider) {
        if (!assertionsEnabled && closedAppHandlerProvider == null) throw new AssertionError();
        this.closedAppHandlerProvider = closedAppHandlerProvider;
        if (!assertionsEnabled && relauncherProvider == null) throw new AssertionError();
        this.relauncherProvider = relauncherProvider;
    }

    /**
     * The returned injector keeps both providers and can serve any number of receivers.
     */
    public static MembersInjector<CloseAppBroadcastReceiver> create(Provider<CompletionListener> closedAppHandlerProvider, Provider<ExpiringCache> relauncherProvider) {
        return new CloseAppBroadcastReceiverMembersInjector(closedAppHandlerProvider, relauncherProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        // Non-receiver instances fail this cast and null is rejected, so fields are only ever
        // assigned on a real receiver.
        CloseAppBroadcastReceiver receiver = (CloseAppBroadcastReceiver) instance;
        if (receiver == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        receiver.closedAppHandler = closedAppHandlerProvider.get();
        receiver.relauncher = relauncherProvider.get();
    }

}
