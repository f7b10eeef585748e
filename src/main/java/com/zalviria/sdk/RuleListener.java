package com.zalviria.sdk;

/**
 * <b>Listener for questionnaire rules</b>
 *
 */
public interface RuleListener {
	/**
	 * Called if current URL matches
	 * @param match - Intercepted match
	 */
	public void onRuleMatch(InterceptMatch match);
}
