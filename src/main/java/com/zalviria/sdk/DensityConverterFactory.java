/*
 * Builds DensityConverter objects that need an Android Context: get() first pulls a Context from
 * the provider, passes it to the constructor, then runs the members injector on the result before
 * returning it.
 */
package com.zalviria.sdk;

import android.content.Context;

public final class DensityConverterFactory implements Factory {
  private final UiModule module;

  private final MembersInjector<DensityConverter> provider;

  private final Provider<Context> contextProvider;

  private DensityConverterFactory(
      UiModule module, 
      MembersInjector<DensityConverter> provider, 
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The Context is fetched on every get() call rather than when the factory is made, so each
    // converter receives whatever the provider yields at that moment.
    DensityConverter result = new DensityConverter(contextProvider.get());
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DensityConverter> create(
      UiModule module, 
      MembersInjector<DensityConverter> provider, 
      Provider<Context> contextProvider) {
    return new DensityConverterFactory(module, provider, contextProvider);
  }
}
