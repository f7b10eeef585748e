package com.zalviria.sdk;

/**
 * Each get() returns a new NotContainsRule with injected members; no instance is reused.
 */
public final class CoreModule_NotContainsRuleFactory implements Factory {
  private final CoreModule module;

  private final MembersInjector<NotContainsRule> provider;

  private CoreModule_NotContainsRuleFactory(CoreModule module, MembersInjector<NotContainsRule> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    NotContainsRule result = new NotContainsRule();
    // Injection happens after the no-argument constructor returns.
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotContainsRule> create(CoreModule module, MembersInjector<NotContainsRule> provider) {
    return new CoreModule_NotContainsRuleFactory(module, provider);
  }
}
