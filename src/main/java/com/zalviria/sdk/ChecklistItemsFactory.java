/*
 * Supplies the list of study filters. It holds the ProvidersModule and one provider per filter
 * type. On each get() it takes a value from all six providers in a fixed order and passes them to
 * ProvidersModule.buildItems, which decides which of them end up in the returned list. Instances
 * come only from the static create method, because the constructor is private.
 */
package com.zalviria.sdk;

import java.util.List;

public final class ChecklistItemsFactory
  implements Factory<List<StudyFilter>>
{
  /**
   * Private and initialised to true, so while it keeps that value the constructor's null checks
   * are skipped. A null provider is then stored as given and fails only when get() calls it.
   */
  private static boolean assertionsDisabled = true;
  private final ProvidersModule providersModule;
  private final Provider<RandomFilter> randomFilterProvider;
  private final Provider<IpFilter> ipFilterProvider;
  private final Provider<DeviceAndOsFilter> deviceAndOsFilterProvider;
  private final Provider<EnableFilter> enableFilterProvider;
  private final Provider<ScreenFilter> screenFilterProvider;
  private final Provider<CookieFilter> cookieFilterProvider;

  /**
   * Each argument is checked and stored in parameter order. The fields are final, so the providers
   * are fixed for the life of the factory.
   */
  private ChecklistItemsFactory(ProvidersModule providersModule, Provider<RandomFilter> randomFilterProvider, Provider<IpFilter> ipFilterProvider, Provider<DeviceAndOsFilter> deviceAndOsFilterProvider, Provider<EnableFilter> enableFilterProvider, Provider<ScreenFilter> screenFilterProvider, Provider<CookieFilter> cookieFilterProvider)
  {
    boolean assertionsDisabled = ChecklistItemsFactory.assertionsDisabled;
    if (!assertionsDisabled && providersModule == null) {
      throw new AssertionError();
    }
    this.providersModule = providersModule;
    if (!assertionsDisabled && randomFilterProvider == null) {
      throw new AssertionError();
    }
    this.randomFilterProvider = randomFilterProvider;
    if (!assertionsDisabled && ipFilterProvider == null) {
      throw new AssertionError();
    }
    this.ipFilterProvider = ipFilterProvider;
    if (!assertionsDisabled && deviceAndOsFilterProvider == null) {
      throw new AssertionError();
    }
    this.deviceAndOsFilterProvider = deviceAndOsFilterProvider;
    if (!assertionsDisabled && enableFilterProvider == null) {
      throw new AssertionError();
    }
    this.enableFilterProvider = enableFilterProvider;
    if (!assertionsDisabled && screenFilterProvider == null) {
      throw new AssertionError();
    }
    this.screenFilterProvider = screenFilterProvider;
    if (!assertionsDisabled && cookieFilterProvider == null) {
      throw new AssertionError();
    }
    this.cookieFilterProvider = cookieFilterProvider;
  }

  /**
   * Returns the factory typed as Factory<List<StudyFilter>>; SdkComponent2 keeps it as its
   * studyFiltersProvider.
   */
  public static Factory<List<StudyFilter>> create(ProvidersModule providersModule, Provider<RandomFilter> randomFilterProvider, Provider<IpFilter> ipFilterProvider, Provider<DeviceAndOsFilter> deviceAndOsFilterProvider, Provider<EnableFilter> enableFilterProvider, Provider<ScreenFilter> screenFilterProvider, Provider<CookieFilter> cookieFilterProvider)
  {
    return new ChecklistItemsFactory(providersModule, randomFilterProvider, ipFilterProvider, deviceAndOsFilterProvider, enableFilterProvider, screenFilterProvider, cookieFilterProvider);
  }

  @Override
  public final List<StudyFilter> get()
  {
    // Java evaluates the arguments left to right: random, IP, device and OS, enable, screen,
    // cookie. All six get() calls run even when empty mode makes buildItems drop them. Wired as in
    // SdkComponent2, every call therefore also builds a new CookieFilter. buildItems returns a
    // list on each of its three branches, so the checkNotNull wrap passes for it.
    return (List<StudyFilter>) Preconditions.checkNotNull(this.providersModule.buildItems(this.randomFilterProvider.get(), this.ipFilterProvider.get(), this.deviceAndOsFilterProvider.get(), this.enableFilterProvider.get(), this.screenFilterProvider.get(), this.cookieFilterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
