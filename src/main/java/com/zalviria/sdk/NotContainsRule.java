/*
 * Parses questionnaire URL conditions into intercept groups and keeps the first rule of each group
 * when that rule is NOT_CONTAINS. dispatch reports each kept rule to the listener with an empty
 * matched value; before load it reports nothing.
 */
package com.zalviria.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class NotContainsRule extends Rule {

    QuestionnaireUrlConditionsParser parser;
	
    private List<InterceptRule> notContainsItems;

    
	public final void dispatch() {
		if (this.notContainsItems != null) {
			for (InterceptRule item : this.notContainsItems) {

				InterceptMatch match = new InterceptMatch(item, "");

				if (this.listener != null) {
					this.listener.onRuleMatch(match);
				}
			}
		}
	}

    public final void load(JSONObject interceptConfig, RuleListener listener) {
		this.listener = listener;
		this.items = parser.parse(interceptConfig);

		this.notContainsItems = new ArrayList<InterceptRule>();

		for (InterceptGroup group : this.items) {
			// Only the first rule of a group is looked at, and empty groups are skipped.
			if (group.getRules().size() > 0 && group.getRules().get(0).getCondition() == MatchType.NOT_CONTAINS){
				this.notContainsItems.add(group.getRules().get(0));
			}
		}
	}

}
