/*
 * Creates ExactRule instances: each get() constructs a rule, runs the members injector on it, and
 * returns it, so no rule is shared between calls.
 */
package com.zalviria.sdk;

public final class ExactRuleFactory implements Factory {
  private final CoreModule module;

  /**
   * Non-null is checked only by assert, so it is enforced only when assertions are enabled.
   */
  private final MembersInjector<ExactRule> provider;

  private ExactRuleFactory(CoreModule module, MembersInjector<ExactRule> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    ExactRule result = new ExactRule();
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExactRule> create(CoreModule module, MembersInjector<ExactRule> provider) {
    return new ExactRuleFactory(module, provider);
  }
}
