/*
 * Supplies DatacenterConfig objects: get() constructs one, runs the members injector on it, and
 * returns it, so each call gives a new object.
 */
package com.zalviria.sdk;

public final class DatacenterConfigFactory implements Factory {
  private final UiModule module;

  private final MembersInjector<DatacenterConfig> provider;

  private DatacenterConfigFactory(UiModule module, MembersInjector<DatacenterConfig> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    DatacenterConfig result = new DatacenterConfig();
    provider.injectMembers(result);
    // The result comes straight from a constructor, so it is never null when the check runs.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatacenterConfig> create(UiModule module, MembersInjector<DatacenterConfig> provider) {
    return new DatacenterConfigFactory(module, provider);
  }
}
