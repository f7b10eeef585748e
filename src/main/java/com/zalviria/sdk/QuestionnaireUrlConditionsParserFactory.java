/*
 * Produces QuestionnaireUrlConditionsParser objects, the same type NotContainsRuleFactory injects
 * into rules: each get() constructs a parser, runs the members injector on it and returns it.
 */
package com.zalviria.sdk;

public final class QuestionnaireUrlConditionsParserFactory implements Factory {
  private final CoreModule module;

  private final MembersInjector<QuestionnaireUrlConditionsParser> provider;

  private QuestionnaireUrlConditionsParserFactory(CoreModule module, MembersInjector<QuestionnaireUrlConditionsParser> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    // Built with no arguments; the injector runs on it before it is returned, so no caller
    // receives a parser the injector has skipped.
    QuestionnaireUrlConditionsParser result = new QuestionnaireUrlConditionsParser();
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuestionnaireUrlConditionsParser> create(CoreModule module, MembersInjector<QuestionnaireUrlConditionsParser> provider) {
    return new QuestionnaireUrlConditionsParserFactory(module, provider);
  }
}
