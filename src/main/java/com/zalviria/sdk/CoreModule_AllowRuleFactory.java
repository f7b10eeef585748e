package com.zalviria.sdk;

/**
 * Produces a new AllowRule per get(); dependencies come only through member injection, not
 * constructor arguments.
 */
public final class CoreModule_AllowRuleFactory implements Factory {
  private final CoreModule module;

  private final MembersInjector<AllowRule> provider;

  private CoreModule_AllowRuleFactory(CoreModule module, MembersInjector<AllowRule> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    AllowRule result = new AllowRule();
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AllowRule> create(CoreModule module, MembersInjector<AllowRule> provider) {
    return new CoreModule_AllowRuleFactory(module, provider);
  }
}
