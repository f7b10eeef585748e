package com.zalviria.sdk;

import org.json.JSONObject;

public final class ExactRule extends Rule {

	InterceptValidationUrlParser parser;

	/**
	 * Replaces any earlier items and listener. The parser must be injected first.
	 */
	public final void load(JSONObject interceptConfig, RuleListener listener) {
		this.listener = listener;
		this.items = parser.parse(interceptConfig);
	}
}
