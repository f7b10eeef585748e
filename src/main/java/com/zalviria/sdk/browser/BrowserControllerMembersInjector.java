/*
 * Fills the logger, session and dialogs fields of a BrowserWrapper from three providers. create
 * builds the injector once, and each injectMembers call pulls a value from every provider.
 */
package com.zalviria.sdk.browser;

import com.zalviria.sdk.DialogHelper;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.log.Logger;

public final class BrowserControllerMembersInjector
    implements MembersInjector
{
  private final Provider<Logger> loggerProvider;

  private final Provider<ResourceConfig> settingsProvider;

  private final Provider<DialogHelper> alertsProvider;

  private BrowserControllerMembersInjector(
      Provider<Logger> loggerProvider, Provider<ResourceConfig> settingsProvider, Provider<DialogHelper> alertsProvider
  )
  {
    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise a null is stored and fails later at get().
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert alertsProvider != null;
    this.alertsProvider = alertsProvider;
  }

  public static MembersInjector<BrowserWrapper> create(
      Provider<Logger> loggerProvider, Provider<ResourceConfig> settingsProvider, Provider<DialogHelper> alertsProvider
  )
  {
    return new BrowserControllerMembersInjector(loggerProvider, settingsProvider, alertsProvider);
  }

  @Override
  public final void injectMembers(Object instance)
  {
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Any instance that is not a BrowserWrapper fails here with ClassCastException before a field
    // is touched.
    BrowserWrapper browserController = (BrowserWrapper) instance;
    browserController.logger = loggerProvider.get();
    browserController.session = settingsProvider.get();
    browserController.dialogs = alertsProvider.get();
  }
}
