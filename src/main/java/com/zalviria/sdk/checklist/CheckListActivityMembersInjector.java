/*
 * Sets the six injected fields of a CheckListActivity from providers supplied to create. Five get
 * a value from their provider on each injectMembers call, and loggerLazy gets a Lazy2 from
 * DoubleCheck.lazy, so the logger provider is not called during injection.
 */
package com.zalviria.sdk.checklist;

import com.zalviria.sdk.DensityConverter;
import com.zalviria.sdk.DoubleCheck;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.PermissionHelper;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.log.Logger;

public final class CheckListActivityMembersInjector implements MembersInjector
{
   private final Provider<DensityConverter> userStateProvider;
   private final Provider<ScreenInfo> appInfoProvider;
   private final Provider<ResourceConfig> settingsProvider;
   private final Provider<CheckListManager> checkListManagerProvider;
   private final Provider<PermissionHelper> permissionsProvider;
   private final Provider<Logger> loggerProvider;

   /**
    * Private constructor reached only via create; the asserts catch a null provider only when Java
    * assertions are on, otherwise the null surfaces at injection.
    */
   private CheckListActivityMembersInjector(Provider<DensityConverter> userStateProvider,
      Provider<ScreenInfo> appInfoProvider, Provider<ResourceConfig> settingsProvider,
      Provider<CheckListManager> checkListManagerProvider, Provider<PermissionHelper> permissionsProvider,
      Provider<Logger> loggerProvider)
   {
      assert userStateProvider != null;
      this.userStateProvider = userStateProvider;
      assert appInfoProvider != null;
      this.appInfoProvider = appInfoProvider;
      assert settingsProvider != null;
      this.settingsProvider = settingsProvider;
      assert checkListManagerProvider != null;
      this.checkListManagerProvider = checkListManagerProvider;
      assert permissionsProvider != null;
      this.permissionsProvider = permissionsProvider;
      assert loggerProvider != null;
      this.loggerProvider = loggerProvider;
   }

   /**
    * Static factory; the arguments pass straight through in the same order.
    */
   public static MembersInjector<CheckListActivity> create(Provider<DensityConverter> userStateProvider,
      Provider<ScreenInfo> appInfoProvider, Provider<ResourceConfig> settingsProvider,
      Provider<CheckListManager> checkListManagerProvider, Provider<PermissionHelper> permissionsProvider,
      Provider<Logger> loggerProvider)
   {
      return new CheckListActivityMembersInjector(userStateProvider, appInfoProvider, settingsProvider,
          checkListManagerProvider, permissionsProvider, loggerProvider);
   }

   @Override
   public final void injectMembers(Object instance)
   {
      // A null target throws NullPointerException before any provider runs.
      if (instance == null)
      {
         throw new NullPointerException("Cannot inject members into a null reference");
      }
      // Wrong target types throw ClassCastException; fields are assigned in order, so a provider
      // that throws leaves the later fields, including loggerLazy, unset.
      CheckListActivity checkListActivity = (CheckListActivity) instance;
      checkListActivity.userState = userStateProvider.get();
      checkListActivity.appInfo = appInfoProvider.get();
      checkListActivity.settings = settingsProvider.get();
      // Whether this manager is shared with other users is decided by its provider; the activity
      // relies on it holding the parsed checks.
      checkListActivity.checkListManager = checkListManagerProvider.get();
      checkListActivity.permissions = permissionsProvider.get();
      checkListActivity.loggerLazy = DoubleCheck.lazy(loggerProvider);
   }
}
