/*
 * Assigns the eight injected fields of an InnerBrowserActivity from providers handed to create.
 * Seven fields receive a value taken from their provider during injectMembers, while sessionLazy
 * receives a Lazy2 built around the session provider.
 */
package com.zalviria.sdk.browser;

import com.zalviria.sdk.DialogHelper;
import com.zalviria.sdk.DoubleCheck;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.connectivity.ConnectivityMonitor;
import com.zalviria.sdk.coordinator.CoordinatorCallbacks;
import com.zalviria.sdk.log.Logger;

public final class InnerBrowserActivityMembersInjector implements MembersInjector
{
   private final Provider<Logger> loggerProvider;
   private final Provider<BrowserWrapper> controllerProvider;
   private final Provider<BrowserConfig> configProvider;
   private final Provider<ConnectivityMonitor> connectivityProvider;
   private final Provider<ResourceConfig> settingsProvider;
   private final Provider<DialogHelper> alertsProvider;
   private final Provider<CoordinatorCallbacks> navigatorProvider;
   private final Provider<RecordManager> sessionProvider;

   /**
    * The constructor is private, so instances come only from create; each assert guards against a
    * null provider only when assertions are enabled at run time.
    */
   private InnerBrowserActivityMembersInjector(Provider<Logger> loggerProvider, Provider<BrowserWrapper> controllerProvider,
      Provider<BrowserConfig> configProvider, Provider<ConnectivityMonitor> connectivityProvider,
      Provider<ResourceConfig> settingsProvider, Provider<DialogHelper> alertsProvider,
      Provider<CoordinatorCallbacks> navigatorProvider, Provider<RecordManager> sessionProvider)
   {
      assert loggerProvider != null;
      this.loggerProvider = loggerProvider;
      assert controllerProvider != null;
      this.controllerProvider = controllerProvider;
      assert configProvider != null;
      this.configProvider = configProvider;
      assert connectivityProvider != null;
      this.connectivityProvider = connectivityProvider;
      assert settingsProvider != null;
      this.settingsProvider = settingsProvider;
      assert alertsProvider != null;
      this.alertsProvider = alertsProvider;
      assert navigatorProvider != null;
      this.navigatorProvider = navigatorProvider;
      assert sessionProvider != null;
      this.sessionProvider = sessionProvider;
   }

   /**
    * Static factory taking the providers in the same order as the constructor; each provider feeds
    * exactly one field, matched by type.
    */
   public static MembersInjector<InnerBrowserActivity> create(Provider<Logger> loggerProvider,
      Provider<BrowserWrapper> controllerProvider, Provider<BrowserConfig> configProvider,
      Provider<ConnectivityMonitor> connectivityProvider, Provider<ResourceConfig> settingsProvider,
      Provider<DialogHelper> alertsProvider, Provider<CoordinatorCallbacks> navigatorProvider,
      Provider<RecordManager> sessionProvider) {
    return new InnerBrowserActivityMembersInjector(loggerProvider, controllerProvider, configProvider, connectivityProvider, settingsProvider, alertsProvider, navigatorProvider, sessionProvider);
  }

   @Override
   public final void injectMembers(Object instance)
   {
      // Null is rejected with NullPointerException before any provider is touched, so a failed
      // call leaves all providers unused.
      if (instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
       }
     // A non-InnerBrowserActivity argument throws ClassCastException here; fields are then set one
     // by one, so an exception from a provider's get() leaves the later fields unassigned.
     InnerBrowserActivity innerBrowserActivity = (InnerBrowserActivity) instance;
     innerBrowserActivity.logger = loggerProvider.get();
     innerBrowserActivity.browserController = controllerProvider.get();
     innerBrowserActivity.browserConfig = configProvider.get();
     innerBrowserActivity.connectivityMonitor = connectivityProvider.get();
     innerBrowserActivity.settings = settingsProvider.get();
     innerBrowserActivity.alertHelper = alertsProvider.get();
     innerBrowserActivity.navigator = navigatorProvider.get();
     // The session provider is not called here; it is wrapped with DoubleCheck.lazy, and the
     // activity reaches the RecordManager through sessionLazy.get() in onStart, onResume and
     // onPause.
     innerBrowserActivity.sessionLazy = DoubleCheck.lazy(sessionProvider);
   }
}
