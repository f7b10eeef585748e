/*
 * Injects a NavigationTaskChronometer's dependencies. The logger provider is stored as is and
 * resolved on each use, while the screen info is fetched once at injection time. Instances come
 * only from create, and the asserts on null providers run only with assertions enabled.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class NavigationTaskChronometerFactory implements
		MembersInjector<NavigationTaskChronometer> {

	private final Provider<Logger> loggerProvider;
	private final Provider<ScreenInfo> networkStateProvider;

	private NavigationTaskChronometerFactory(Provider<Logger> loggerProvider,
			Provider<ScreenInfo> networkStateProvider) {
		assert loggerProvider != null;
		this.loggerProvider = loggerProvider;
		assert networkStateProvider != null;
		this.networkStateProvider = networkStateProvider;
	}

	@Override
	public void injectMembers(NavigationTaskChronometer instance) {
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		instance.logger = loggerProvider;
		instance.networkState = networkStateProvider.get();
	}

	public static MembersInjector<NavigationTaskChronometer> create(
			Provider<Logger> loggerProvider,
			Provider<ScreenInfo> networkStateProvider) {
		return new NavigationTaskChronometerFactory(loggerProvider,
				networkStateProvider);
	}

}
