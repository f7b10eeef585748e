package com.zalviria.sdk;

import java.util.ArrayList;

/**
 * Base of the URL rules. items holds the parsed groups and listener receives matches, and
 * subclasses fill both in load().
 */
public abstract class Rule {
	/**
	 * <b>Available match types</b>
	 *
	 */
	public enum MatchType {
	    
	    /** Found the exact url in a valid URL*/
	    EXACT,
	    /** Found a keyword in the URL */
	    CONTAINS,
	    /** Did not find any keyword specified in the URL */
	    NOT_CONTAINS,
	    /** The current URL starts with a valid URL*/
	    STARTS_WITH;

	    /**
	     * Returns a fresh array on each call.
	     */
	    public static MatchType[] copyValues() {
	        return values().clone();
	    }
	}

	protected ArrayList<InterceptGroup> items;
	protected RuleListener listener;
}
