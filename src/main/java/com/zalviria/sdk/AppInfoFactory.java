/*
 * Produces AppInfo objects: each get() constructs a new one, runs the members injector on it, and
 * returns it.
 */
package com.zalviria.sdk;

public final class AppInfoFactory implements Factory {
  private final UiModule module;

  private final MembersInjector<AppInfo> provider;

  private AppInfoFactory(UiModule module, MembersInjector<AppInfo> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    AppInfo result = new AppInfo();
    // Injection happens before the return, so callers receive an AppInfo that has already passed
    // through the injector.
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppInfo> create(UiModule module, MembersInjector<AppInfo> provider) {
    return new AppInfoFactory(module, provider);
  }
}
