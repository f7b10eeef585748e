/*
 * Fills the parser field of an existing NotContainsRule with a QuestionnaireUrlConditionsParser
 * from its provider; create() supplies the providers and injectMembers requires a non-null rule.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class NotContainsRuleFactory implements
		MembersInjector<NotContainsRule> {
	private final Provider<Logger> loggerProvider;
	private final Provider<QuestionnaireUrlConditionsParser> parserProvider;

	private NotContainsRuleFactory(Provider<Logger> loggerProvider,
			Provider<QuestionnaireUrlConditionsParser> parserProvider) {
		assert loggerProvider != null;
		this.loggerProvider = loggerProvider;
		assert parserProvider != null;
		this.parserProvider = parserProvider;
	}

	@Override
	public void injectMembers(NotContainsRule instance) {
		// A null rule fails at once with NullPointerException, before any provider is asked.
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		// The provider is queried per call, so each rule receives whatever parser it returns at
		// that moment.
		instance.parser = parserProvider.get();
	}

	public static MembersInjector<NotContainsRule> create(
			Provider<Logger> loggerProvider,
			Provider<QuestionnaireUrlConditionsParser> parserProvider) {
		return new NotContainsRuleFactory(loggerProvider, parserProvider);
	}

}
