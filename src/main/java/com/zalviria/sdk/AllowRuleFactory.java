/*
 * Fills the parser field of an existing AllowRule; create() wires the two providers, and
 * injectMembers must be given a non-null rule.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class AllowRuleFactory implements MembersInjector<AllowRule> {

      private final Provider<Logger> loggerProvider;
      private final Provider<InterceptQuestionnaireParser> parserProvider;

      private AllowRuleFactory(Provider<Logger> loggerProvider, Provider<InterceptQuestionnaireParser> parserProvider) {
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert parserProvider != null;
    this.parserProvider = parserProvider;
  }

  @Override
  public void injectMembers(AllowRule instance) {
    // A null instance fails fast with NullPointerException, before the parser provider is asked
    // for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks parserProvider again, so each rule gets whatever it returns at that moment.
    instance.parser = parserProvider.get();
  }

  public static MembersInjector<AllowRule> create(Provider<Logger> loggerProvider, Provider<InterceptQuestionnaireParser> parserProvider) {
    return new AllowRuleFactory(loggerProvider, parserProvider);
  }

}
