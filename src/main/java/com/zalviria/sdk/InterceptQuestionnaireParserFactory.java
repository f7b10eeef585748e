/*
 * Produces InterceptQuestionnaireParser objects, the same type AllowRuleFactory injects into
 * rules: get() constructs a parser, runs the members injector on it, and returns it.
 */
package com.zalviria.sdk;

public final class InterceptQuestionnaireParserFactory implements Factory {
  private final CoreModule module;

  private final MembersInjector<InterceptQuestionnaireParser> provider;

  private InterceptQuestionnaireParserFactory(CoreModule module, MembersInjector<InterceptQuestionnaireParser> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    InterceptQuestionnaireParser result = new InterceptQuestionnaireParser();
    // A fresh parser is made on every call, so two callers of get() never share one through this
    // factory.
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InterceptQuestionnaireParser> create(CoreModule module, MembersInjector<InterceptQuestionnaireParser> provider) {
    return new InterceptQuestionnaireParserFactory(module, provider);
  }
}
