/*
 * Holds two mode flags that shape the study filter setup. buildItems turns six filter instances
 * into the list handed out by ChecklistItemsFactory, and provideCookieFilter builds the cookie
 * filter that ProvidersModule_CookieFilterFactory returns. Each static create method constructs
 * one filter and runs its members injector on it before returning it. The flags are read at call
 * time, so enabling a mode affects every later call on this instance.
 */
package com.zalviria.sdk;

import java.util.Arrays;
import java.util.List;

public final class ProvidersModule {
	private static boolean assertionsDisabled;
	/**
	 * Read by both provideCookieFilter and buildItems, so it changes the cookie filter itself as
	 * well as the list.
	 */
	private boolean emptyMode = false;
	private boolean liteMode;

	/**
	 * Builds a new CookieFilter on every call. In empty mode allowAll() runs before the injector
	 * fills the filter's members.
	 */
	public final CookieFilter provideCookieFilter(MembersInjector<CookieFilter> cookieFilterMembersInjector) {
	    CookieFilter cookieFilter = new CookieFilter();
	    if (this.emptyMode) {
	      cookieFilter.allowAll();
	    }
	    cookieFilterMembersInjector.injectMembers(cookieFilter);
	    return cookieFilter;
	}

	/**
	 * Constructs the filter and runs its members injector before returning it; the other static
	 * create methods below follow the same two steps.
	 */
	public static DeviceAndOsFilter createDeviceAndOsFilter(MembersInjector<DeviceAndOsFilter> deviceAndOsFilterMembersInjector)
	{
	    DeviceAndOsFilter deviceAndOsFilter = new DeviceAndOsFilter();
	    deviceAndOsFilterMembersInjector.injectMembers(deviceAndOsFilter);
	    return deviceAndOsFilter;
	}

	public static EnableFilter createEnableFilter(MembersInjector<EnableFilter> enableFilterMembersInjector)
	{
	    EnableFilter enableFilter = new EnableFilter();
	    enableFilterMembersInjector.injectMembers(enableFilter);
	    return enableFilter;
	}

	public static IpFilter createIpFilter(MembersInjector<IpFilter> ipFilterMembersInjector) {
	    IpFilter ipFilter = new IpFilter();
	    ipFilterMembersInjector.injectMembers(ipFilter);
	    return ipFilter;
	}

	public static RandomFilter createRandomFilter(MembersInjector<RandomFilter> randomFilterMembersInjector) {
	    RandomFilter randomFilter = new RandomFilter();
	    randomFilterMembersInjector.injectMembers(randomFilter);
	    return randomFilter;
	}

	public static ScreenFilter createScreenFilter(MembersInjector<ScreenFilter> screenFilterMembersInjector) {
	    ScreenFilter screenFilter = new ScreenFilter();
	    screenFilterMembersInjector.injectMembers(screenFilter);
	    return screenFilter;
	}

	 /**
	  * Lite mode is checked before empty mode, so with both enabled the result is the five filters
	  * without the cookie filter. With neither enabled, all six come back in parameter order. The
	  * lists come from Arrays.asList, so they are fixed-size.
	  */
	 final List<StudyFilter> buildItems(RandomFilter randomFilter, IpFilter ipFilter, DeviceAndOsFilter deviceAndOsFilter, EnableFilter enableFilter, ScreenFilter screenFilter, CookieFilter cookieFilter)
	 {
	    if (this.liteMode) {
	      return Arrays.asList(new StudyFilter[]{randomFilter, ipFilter, deviceAndOsFilter, enableFilter, screenFilter});
	    }

	    if (this.emptyMode) {
	      return Arrays.asList(new StudyFilter[0]);
	    }

	    return Arrays.asList(new StudyFilter[]{randomFilter, ipFilter, deviceAndOsFilter, enableFilter, screenFilter, cookieFilter});
	  }

	  /**
	   * Neither flag has a reset in this class, so once a mode is switched on it stays on for this
	   * instance.
	   */
	  public final void enableEmptyMode()
	  {
	    this.emptyMode = true;
	  }

	  public final void enableLiteMode()
	  {
	    this.liteMode = true;
	  }
}
