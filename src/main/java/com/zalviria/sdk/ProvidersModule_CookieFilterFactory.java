/*
 * Adapts ProvidersModule.provideCookieFilter to the Factory interface. It keeps the module and the
 * CookieFilter members injector, and on each get() asks the module for a freshly built cookie
 * filter.
 */
package com.zalviria.sdk;

public final class ProvidersModule_CookieFilterFactory
  implements Factory<CookieFilter>
{
  /**
   * Initialised to true, so the constructor's null checks are skipped.
   */
  private static boolean assertionsDisabled = true;
  private final ProvidersModule providersModule;
  private final MembersInjector<CookieFilter> cookieFilterMembersInjector;

  private ProvidersModule_CookieFilterFactory(ProvidersModule providersModule, MembersInjector<CookieFilter> cookieFilterMembersInjector)
  {
    boolean assertionsDisabled = ProvidersModule_CookieFilterFactory.assertionsDisabled;
    if (!assertionsDisabled && providersModule == null) {
      throw new AssertionError();
    }
    this.providersModule = providersModule;
    if (!assertionsDisabled && cookieFilterMembersInjector == null) {
      throw new AssertionError();
    }
    this.cookieFilterMembersInjector = cookieFilterMembersInjector;
  }

  public static Factory<CookieFilter> create(ProvidersModule providersModule, MembersInjector<CookieFilter> cookieFilterMembersInjector)
  {
    return new ProvidersModule_CookieFilterFactory(providersModule, cookieFilterMembersInjector);
  }

  @Override
  public final CookieFilter get()
  {
    // provideCookieFilter creates a CookieFilter on every call, so two get() calls return two
    // distinct filters. Its result comes from new, so the null check passes.
    return (CookieFilter) Preconditions.checkNotNull(this.providersModule.provideCookieFilter(this.cookieFilterMembersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
