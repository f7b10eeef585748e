/*
 * Reports the onboarding page shown: page 2 passes "overview_step 2" to the parent and reports
 * "step 2" as the subsection.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.detail;

import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;

public class OnboardingPageViewEvent extends StartNavigateEvent {

	private String subSection;

	public OnboardingPageViewEvent(int currentPage) {
		super("onboarding", "overview", "overview_" + "step " + currentPage);
		this.subSection = "step " + currentPage;
	}

	@Override
	public String getSubSection() {
		return this.subSection;
	}
}
