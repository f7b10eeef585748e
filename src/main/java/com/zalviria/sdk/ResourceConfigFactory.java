/*
 * Supplies ResourceConfig objects under ApiModule: each get() builds a new config, runs the
 * members injector on it, and returns it; TaskConfigFactory takes a Provider of this same type.
 */
package com.zalviria.sdk;

public final class ResourceConfigFactory implements Factory {
  private final ApiModule module;

  private final MembersInjector<ResourceConfig> provider;

  private ResourceConfigFactory(ApiModule module, MembersInjector<ResourceConfig> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    ResourceConfig result = new ResourceConfig();
    provider.injectMembers(result);
    // Constructed with new, so the value is never null when checked.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourceConfig> create(ApiModule module, MembersInjector<ResourceConfig> provider) {
    return new ResourceConfigFactory(module, provider);
  }
}
