/*
 * Stores and reads the app's settings and cached server data in one private SharedPreferences file
 * named after the package. Values are kept as primitives, strings, string sets, or objects
 * serialized to JSON with Gson and parsed back on read. Most methods return early, or return a
 * default, when the Context is null, and readers fall back to defaults when a key is absent.
 * Config flags live in three related entries: a set of flag names, one JSON entry per flag under a
 * prefixed key, and a separate set of selected flag names; storeConfig, getConfig and
 * selectPreferenceFlag keep these in step. Every write goes through apply, which updates the
 * in-memory values at once and writes to disk in the background.
 */
package com.taltelin.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltelin.mobile.healthyshopper.data.domain.Config;
import com.taltelin.mobile.healthyshopper.data.domain.FeatureMessage;
import com.taltelin.mobile.healthyshopper.data.domain.OptUPFaqs;
import com.taltelin.mobile.healthyshopper.data.domain.OptUPInAppMessage;
import com.taltelin.mobile.healthyshopper.data.domain.OptUPVariable;
import com.taltelin.mobile.healthyshopper.data.domain.PageInfo;
import com.taltelin.mobile.healthyshopper.data.domain.PreferenceFlag;
import com.taltelin.mobile.healthyshopper.data.domain.ProductMMMClass;
import com.taltelin.mobile.healthyshopper.data.domain.ScoreResponse;
import com.taltelin.mobile.healthyshopper.data.domain.ScoreWrapper;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.user.domain.UserWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Holds only static constants and methods, so the shared state is the preferences file itself, and
 * every caller works on the same keys.
 */
public class SharedPreferenceUtils {

	/**
	 * Tag for the Log.e calls made when stored JSON cannot be parsed.
	 */
	private static final String LOG_CAT = "SharedPreferenceUtils";

	public static final String PREF_USER_PROFILE = "PREF_USER_PROFILE";
	public static final String PREF_USER_CREDENTIALS = "PREF_USER_CREDENTIALS";
	private static final String PREF_USER_PROFILE_TIMESTAMP = "PREF_USER_PROFILE_TIMESTAMP";
	public static final String PREF_INTRO_COMPLETE = "PREF_INTRO_COMPLETE";
	public static final String PREF_HOUSEHOLD = "PREF_HOUSEHOLD";
	public static final String PREF_TERMS_COMPLETE = "PREF_TERMS_COMPLETE";
	public static final String PREF_QUESTIONS_COMPLETE = "PREF_QUESTIONS_COMPLETE";
	public static final String PREF_USUAL_TIMESTAMP = "PREF_USUALS_TIMESTAMP";
	public static final String PREF_CONFIG_TIMESTAMP = "PREF_CONFIG_TIMESTAMP";
	/**
	 * String set naming every config flag currently stored; each name has its own JSON entry under
	 * PREF_CONFIG_PREFERENCE_KEYS_PREFIX.
	 */
	public static final String PREF_CONFIG_PREFERENCE_KEYS = "PREF_CONFIG_PREFERENCE_KEYS";
	/**
	 * A flag named "x" is stored under "PREF_CONFIG_PREFERENCE_KEY_x".
	 */
	public static final String PREF_CONFIG_PREFERENCE_KEYS_PREFIX = "PREF_CONFIG_PREFERENCE_KEY_";
	/**
	 * Selected flag names are kept apart from the flag definitions, so a config refresh keeps
	 * existing selections and deselects only flags that are new.
	 */
	public static final String PREF_SELECTED_PREFERENCES = "PREF_SELECTED_PREFERENCES";
	public static final String PREF_HOUSEHOLD_TIMESTAMP = "PREF_HOUSEHOLD_TIMESTAMP";
	public static final String PREF_PURCHASED_TIMESTAMP = "PREF_PURCHASED_TIMESTAMP";
	public static final String PREF_PURCHASED_PAGE_INFO = "PREF_PURCHASED_PAGE_INFO";
	public static final String PREF_PURCHASED_DATE_INFO = "PREF_PURCHASED_DATE_INFO";
	public static final String PREF_SHOW_ON_BOARDING = "PREF_SHOW_ON_BOARDING";
	public static final String PREF_RECENT_SCORE_CHANGE_DATE = "PREF_RECENT_SCORE_CHANGE_DATE";
	public static final String PREF_DISCOVER_TIMESTAMP = "PREF_DISCOVER_TIMESTAMP";
	public static final String PREF_DISCOVER_PRODUCT_REFRESH_DATE =
			"PREF_DISCOVER_PRODUCT_REFRESH_DATE";
	public static final String PREF_DISCOVER_CATEGORY_PRODUCT_MAP =
			"PREF_DISCOVER_CATEGORY_PRODUCT_MAP_V2";
	public static final String PREF_RECEIPT_TIMESTAMP = "PREF_RECEIPT_TIMESTAMP";
	/**
	 * 60,000 ms, one minute, added to the current time by setPurchasedFailureTimestamp.
	 */
	private static final long FAIL_CACHE_DURATION = 1000 * 60;
	public static final String PREF_PURCHASED_UPDATE_SHOWN = "PREF_PURCHASED_UPDATE_SHOWN";
	public static final String PREF_NEW_FEATURE_MESSAGE = "PREF_NEW_FEATURE_MESSAGE";
	public static final String PREF_FEATURE_MOVE_MESSAGE = "PREF_FEATURE_MOVE_MESSAGE";
	public static final String PREF_FEATURE_MOVE_MESSAGE_ID = "PREF_FEATURE_MOVE_MESSAGE_ID";
	private static final String PREF_SHOW_POLICY_UPDATE_MESSAGE = "PREF_SHOW_POLICY_UPDATE_MESSAGE";
	private static final String PREF_OPTUP_FAQS = "PREF_OPTUP_FAQS";
	public static final String OPTUP_VARIABLES = "OPTUP_VARIABLE";
	public static final String MMM_CLASS_VARIABLE = "MMM_CLASS_VARIABLE";
	private static final String STATIC_IN_APP_MESSAGE = "STATIC_IN_APP_MESSAGE_MANAGE_SCORE";
	private static final String PRODUCT_DETAIL_PAGE_INLINE_MESSGAE =
			"PRODUCT_DETAIL_PAGE_INLINE_MESSGAE";
	public static final String MANAGE_SCORE_KEY = "MANAGE_SCORE_KEY";
	private static final String NEW_TAG_COMPARISON_SCREEN = "NEW_TAG_COMPARISON_SCREEN";
	private static final String NEW_COMPARISON_TOOL_TIP = "NEW_COMPARISON_TOOL_TIP";
	public static final String MANAGE_SCORE_INLINE_MESSAGE = "MANAGE_SCORE_INLINE_MESSAGE";

	/**
	 * Returns the app's private shared preferences, named after the package.
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		// Every accessor below goes through this, so all keys share one file; within a process the
		// same SharedPreferences instance is returned for the same name.
		return context.getSharedPreferences(context.getPackageName(),
			Context.MODE_PRIVATE);
	}

	public static void setUserProfile(Context context, String userProfile) {
		// Null or empty strings are ignored, so the stored profile is kept rather than cleared;
		// clearing goes through removeUserPreferences.
		if (!TextUtils.isEmpty(userProfile) && context != null) {
			getSharedPreferences(context).edit().putString(PREF_USER_PROFILE, userProfile).apply();
		}
	}

	public static void setUserCredentials(Context context, String rememberMe) {
		if (!TextUtils.isEmpty(rememberMe) && context != null) {
			getSharedPreferences(context).edit().putString(PREF_USER_CREDENTIALS, rememberMe)
				.apply();
		}
	}

	public static void setUserProfileTimeStamp(Context context, long profile) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().putLong(PREF_USER_PROFILE_TIMESTAMP, profile).apply();
	}

	/**
	 * Removes the profile, its timestamp and the credentials together; the intro, terms and
	 * questions flags are left for resetUserPrefs.
	 */
	public static void removeUserPreferences(Context context) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit()
			.remove(PREF_USER_PROFILE)
			.remove(PREF_USER_PROFILE_TIMESTAMP)
			.remove(PREF_USER_CREDENTIALS)
			.apply();
	}

	/**
	 * Parses the stored profile JSON into a UserWrapper and takes its User, then attaches the
	 * separately stored credentials.
	 */
	public static User getUserObject(Context context) {
		if (context == null) {
			return null;
		}

		SharedPreferences preferences = getSharedPreferences(context);

		UserWrapper wrapper = null;

		User user = null;
		try {
			Gson gson = new Gson();
			// Gson returns null for a null input string, so with no stored profile the wrapper is
			// null and the method returns null.
			wrapper = gson.fromJson(
				preferences.getString(PREF_USER_PROFILE, null), UserWrapper.class);
			if (wrapper != null) {
				user = wrapper.getUser();
				// Credentials are stored under their own key and default to an empty string when
				// absent.
				user.setCredentials(
						preferences.getString(PREF_USER_CREDENTIALS, ""));
			}
		} catch (Exception e) {
			// Malformed JSON or a wrapper with no user lands here and is only logged; the method
			// then returns whatever user was assigned so far, null if parsing failed.
			Log.e(LOG_CAT, e.toString());
		}

		return user;
	}

	public static void resetUserPrefs(Context context) {
		// Clears the three completion flags, so isTermsAgreed reports false afterwards.
		getSharedPreferences(context)
			.edit()
			.remove(PREF_INTRO_COMPLETE)
			.remove(PREF_TERMS_COMPLETE)
			.remove(PREF_QUESTIONS_COMPLETE)
			.apply();
	}

	public static void setHouseholdScore(Context context, String householdScore) {
		if (!TextUtils.isEmpty(householdScore) && context != null) {
			getSharedPreferences(context).edit().putString(PREF_HOUSEHOLD, householdScore).apply();
		}
	}

	public static void setHouseholdScoreTimeStamp(Context context, long timeMiliseconds) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().putLong(PREF_HOUSEHOLD_TIMESTAMP, timeMiliseconds)
			.apply();
	}

	public static long getHouseholdScoreTimeStamp(Context context) {
		if (context == null) {
			return 0;
		}
		SharedPreferences preferences = getSharedPreferences(context);

		return preferences.getLong(PREF_HOUSEHOLD_TIMESTAMP, 0);
	}

	/**
	 * Looks up the score for the given key in the stored household JSON, falling back to the
	 * default household object when there is no context, no stored value or unparseable JSON.
	 */
	public static ScoreResponse getScoreObject(Context context, String heathScore) {
		if (context == null) {
			return ScoreWrapper.getDefaultHouseholdObject().getScore(heathScore);
		}
		SharedPreferences preferences = getSharedPreferences(context);

		ScoreWrapper wrapper = null;
		try {
			Gson gson = new Gson();
			wrapper = gson.fromJson(
				preferences.getString(PREF_HOUSEHOLD, null), ScoreWrapper.class);
		} catch (Exception e) {
			Log.e(LOG_CAT, e.toString());
		}

		// A null wrapper covers both an absent key and a parse failure.
		return wrapper != null ? wrapper.getScore(heathScore)
			: ScoreWrapper.getDefaultHouseholdObject().getScore(heathScore);
	}

	/**
	 * Removes the score and its timestamp together, so getHouseholdScoreTimeStamp then returns 0.
	 */
	public static void resetHouseholdScore(Context context) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context)
			.edit()
			.remove(PREF_HOUSEHOLD)
			.remove(PREF_HOUSEHOLD_TIMESTAMP)
			.apply();
	}

	public static void doAgree(Context context) {
		getSharedPreferences(context).edit().putBoolean(PREF_TERMS_COMPLETE, true).apply();
	}

	public static boolean isTermsAgreed(Context context) {
		// False until doAgree has stored true.
		return getSharedPreferences(context).getBoolean(PREF_TERMS_COMPLETE, false);
	}

	public static void clearUsualTimestamp(Context context) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().remove(PREF_USUAL_TIMESTAMP).apply();
	}

	public static void setConfigTimestamp(Context context, long time) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().putLong(PREF_CONFIG_TIMESTAMP, time).apply();
	}

	public static void clearConfigTimestamp(Context context) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().remove(PREF_CONFIG_TIMESTAMP).apply();
	}

	public static long getConfigTimestamp(Context context) {
		// 0 when no config timestamp is stored.
		return getSharedPreferences(context).getLong(PREF_CONFIG_TIMESTAMP, 0);
	}

	/**
	 * Replaces the stored flag definitions with those of the given config, deselecting flags that
	 * are new and deleting the entries of flags that are gone.
	 */
	public static void storeConfig(Context context, Config config) {
		if (context == null || config == null) {
			return;
		}
		// All writes except the deselections below are batched on this one editor and applied
		// together at the end.
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		// Reads the stored flags before this editor applies anything, giving the old list to
		// compare against; contains relies on PreferenceFlag.equals.
		List<PreferenceFlag> oldPreferenceFlags = getConfig(context).getPreferences();
		List<PreferenceFlag> preferenceFlags = config.getPreferences();
		// Starts empty, so the name set written below holds only names from the new config.
		Set<String> flagNames = new HashSet<>();
		Gson gson = new Gson();

		// With a null flag list nothing is written and the apply below commits an empty edit.
		if (preferenceFlags != null) {
			for (PreferenceFlag preferenceFlag : preferenceFlags) {
				String name = preferenceFlag.getFlagName();
				flagNames.add(name);
				editor.putString(PREF_CONFIG_PREFERENCE_KEYS_PREFIX + name,
					gson.toJson(preferenceFlag));
				// If config keys are added, deselect them
				if (!oldPreferenceFlags.contains(preferenceFlag)) {
					// selectPreferenceFlag applies its own edit at once, separately from this
					// editor.
					selectPreferenceFlag(context, name, false);
				}
			}
			// find removed preferences and remove them
			for (PreferenceFlag preferenceFlag : oldPreferenceFlags) {
				String name = preferenceFlag.getFlagName();
				if (!preferenceFlags.contains(preferenceFlag)) {
					flagNames.remove(name);
					// Example: old flags [a, b], new flags [b, c]: c is stored and deselected, a's
					// entry is removed, and the name set becomes {b, c}.
					editor.remove(PREF_CONFIG_PREFERENCE_KEYS_PREFIX + name);
				}
			}
			editor.putStringSet(PREF_CONFIG_PREFERENCE_KEYS, flagNames);
		}

		editor.apply();
	}

	public static Config getConfig(Context context) {
		Config config = new Config();
		// With no stored names the loop does nothing and an empty config is returned.
		Set<String> preferenceKeys = getSharedPreferences(context).getStringSet(
			PREF_CONFIG_PREFERENCE_KEYS, Collections.emptySet());
		List<PreferenceFlag> preferenceFlags = new ArrayList<>();
		for (String preferenceKey : preferenceKeys) {
			PreferenceFlag preferenceFlag = getPreferenceFlagByName(context, preferenceKey);
			// Names whose JSON entry is missing are skipped.
			if (preferenceFlag != null) {
				preferenceFlags.add(preferenceFlag);
			}
		}
		// Sorted by display name, ascending; flags shown as "Zinc" and "Apple" come back as Apple,
		// then Zinc, whatever order the name set gives.
		Collections.sort(preferenceFlags, (preference1, preference2) ->
			preference1.getDisplayName().compareTo(preference2.getDisplayName()));
		config.setPreferences(preferenceFlags);
		return config;
	}

	public static PreferenceFlag getPreferenceFlagByName(Context context, String name) {
		PreferenceFlag preferenceFlag = null;
		// Returns null when nothing is stored under the prefixed name.
		String preferenceFlagString = getSharedPreferences(context).getString(
			PREF_CONFIG_PREFERENCE_KEYS_PREFIX + name, null);
		if (preferenceFlagString != null) {
			preferenceFlag = new Gson().fromJson(preferenceFlagString, PreferenceFlag.class);
		}
		return preferenceFlag;
	}

	/**
	 * Keeps the order of the given names and skips any that have no stored entry; with no names
	 * the list is empty.
	 */
	public static List<PreferenceFlag> getPreferenceFlags(Context context, String... flagNames) {
		List<PreferenceFlag> preferenceFlags = new ArrayList<>();
		for (String flag : flagNames) {
			PreferenceFlag preferenceFlag = getPreferenceFlagByName(context, flag);
			if (preferenceFlag != null) {
				preferenceFlags.add(preferenceFlag);
			}
		}
		return preferenceFlags;
	}

	/**
	 * Removes the name set and each prefixed flag entry; the selected set under
	 * PREF_SELECTED_PREFERENCES is left as it is.
	 */
	public static void clearPreferenceKeys(Context context) {
		if (context == null) {
			return;
		}
		SharedPreferences sharedPreferences = getSharedPreferences(context);
		Set<String> preferenceKeys = sharedPreferences.getStringSet(
			PREF_CONFIG_PREFERENCE_KEYS, Collections.emptySet());
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(PREF_CONFIG_PREFERENCE_KEYS);
		for (String key : preferenceKeys) {
			editor.remove(PREF_CONFIG_PREFERENCE_KEYS_PREFIX + key);
		}

		editor.apply();
	}

	public static void selectPreferenceFlag(Context context, String flag, boolean isSelected) {
		if (context == null) {
			return;
		}
		SharedPreferences sharedPreferences = getSharedPreferences(context);
		// Copied because the set returned by getStringSet must not be modified, and a new set
		// object is stored on put.
		Set<String> selected = new HashSet<>(
			sharedPreferences.getStringSet(PREF_SELECTED_PREFERENCES, new HashSet<String>()));
		if (isSelected) {
			selected.add(flag);
		} else {
			selected.remove(flag);
		}
		// Adding a name already present, or removing one that is absent, leaves the set unchanged
		// but still writes it.
		sharedPreferences.edit().putStringSet(PREF_SELECTED_PREFERENCES, selected).apply();
	}

	public static boolean isPreferenceFlagSelected(Context context, String flag) {
		// False when no selection has ever been stored.
		return getSharedPreferences(context)
			.getStringSet(PREF_SELECTED_PREFERENCES, Collections.<String>emptySet())
			.contains(flag);
	}

	public static Set<String> getSelectedPreferenceFlags(Context context) {
		// Returns the set held by SharedPreferences itself, which callers must not modify.
		return getSharedPreferences(context)
			.getStringSet(PREF_SELECTED_PREFERENCES, Collections.<String>emptySet());
	}

	/**
	 * Deselects only flags in the stored config; selected names no longer in the config stay in
	 * the set.
	 */
	public static void resetSelectedPreferencesFlags(Context context) {
		if (context == null) {
			return;
		}
		Config config = getConfig(context);
		for (PreferenceFlag preferenceFlag : config.getPreferences()) {
			selectPreferenceFlag(context, preferenceFlag.getFlagName(), false);
		}
	}

	public static void setPurchasedTimestamp(Context context, long milliseconds) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().putLong(PREF_PURCHASED_TIMESTAMP, milliseconds)
			.apply();
	}

	public static long getPurchasedTimestamp(Context context) {
		if (context == null) {
			return 0;
		}
		// 0 when no timestamp is stored.
		return getSharedPreferences(context).getLong(PREF_PURCHASED_TIMESTAMP, 0);
	}

	public static void clearPurchasedTimestamp(Context context) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().remove(PREF_PURCHASED_TIMESTAMP).apply();
	}

	public static void setPurchasedFailureTimestamp(Context context) {
		if (context == null) {
			return;
		}
		// Writes the same key as setPurchasedTimestamp, one minute past now: at a current time of
		// 1,000,000 ms it stores 1,060,000.
		getSharedPreferences(context)
			.edit()
			.putLong(PREF_PURCHASED_TIMESTAMP,
				System.currentTimeMillis() + FAIL_CACHE_DURATION)
			.apply();
	}

	public static void setPurchasedPageInfo(Context context, PageInfo pageInfo) {
		if (context == null) {
			return;
		}
		// Stored as pageInfo.toString() and rebuilt by the PageInfo(String) constructor in
		// getPurchasedPageInfo; pageInfo must not be null.
		getSharedPreferences(context).edit().putString(PREF_PURCHASED_PAGE_INFO, pageInfo.toString())
			.apply();
	}

	public static PageInfo getPurchasedPageInfo(Context context) {
		// With nothing stored, a fresh PageInfo's string form is parsed back, giving a default
		// page info.
		return new PageInfo(getSharedPreferences(context)
			.getString(PREF_PURCHASED_PAGE_INFO, new PageInfo().toString()));
	}

	public static void setPurchasedDate(Context context, Date date) {
		if (context == null) {
			return;
		}
		// Stored as epoch milliseconds; date must not be null.
		getSharedPreferences(context).edit().putLong(PREF_PURCHASED_DATE_INFO, date.getTime())
			.apply();
	}

	public static Date getPurchasedDate(Context context) {
		// Returns the epoch, Date(0), when nothing is stored.
		return new Date(getSharedPreferences(context)
			.getLong(PREF_PURCHASED_DATE_INFO, 0));
	}

	public static void clearPurchasedPageInfo(Context context) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().remove(PREF_PURCHASED_PAGE_INFO).apply();
	}

	public static void setShouldShowOnBoarding(Context context, boolean shouldShow) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().putBoolean(PREF_SHOW_ON_BOARDING, shouldShow).apply();
	}

	public static boolean shouldShowOnBoarding(Context context) {
		// True until setShouldShowOnBoarding stores false.
		return getSharedPreferences(context).getBoolean(PREF_SHOW_ON_BOARDING, true);
	}


	public static void setLastReceiptDate(Context context, Date date) {
		if (context == null) {
			return;
		}
		// Stored under PREF_RECENT_SCORE_CHANGE_DATE as epoch milliseconds; date must not be null.
		getSharedPreferences(context).edit().putLong(PREF_RECENT_SCORE_CHANGE_DATE, date.getTime())
			.apply();
	}

	public static Date getLastReceiptDate(Context context) {
		long longDate = getSharedPreferences(context)
			.getLong(PREF_RECENT_SCORE_CHANGE_DATE, 0);
		// 0 means either nothing stored or a stored epoch date, and both give null.
		if (longDate == 0) {
			return null;
		} else {
			return new Date(longDate);
		}
	}

	/**
	 * Stores the discover timestamp
	 *
	 * @param context used for storing the shared prefs
	 * @param time time in milliseconds
	 */
	public static void setDiscoverTimestamp(Context context, long time) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().putLong(PREF_DISCOVER_TIMESTAMP, time).apply();
	}

	/**
	 * Returns the stored discover timestamp, or 0 if none is stored.
	 */
	public static long getDiscoverTimestamp(Context context) {
		// Returns 0 when no discover timestamp is stored.
		return getSharedPreferences(context).getLong(PREF_DISCOVER_TIMESTAMP, 0);
	}

	public static void clearDiscoverTimestamp(Context context) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().remove(PREF_DISCOVER_TIMESTAMP).apply();
	}

	/**
	 * Stores the discover product refresh date.
	 *
	 * @param context used for storing the shared prefs
	 * @param date refresh date as a string
	 */
	public static void setPrefDiscoverProductRefreshDate(Context context, String date) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().putString(PREF_DISCOVER_PRODUCT_REFRESH_DATE, date)
			.apply();
	}

	/**
	 * Returns the stored discover product refresh date, or null if none is stored.
	 */
	public static String getPrefDiscoverProductRefreshDate(Context context) {
		return getSharedPreferences(context).getString(PREF_DISCOVER_PRODUCT_REFRESH_DATE, null);
	}

	/**
	 * Clears the refresh date
	 */
	public static void clearPrefDiscoverProductRefreshDate(Context context) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().remove(PREF_DISCOVER_PRODUCT_REFRESH_DATE)
			.apply();
	}

	/**
	 * Stores the discover category to product map
	 *
	 * @param context used for storing the shared prefs
	 */
	public static void setPrefDiscoverCategoryProductMap(Context context,
		LinkedHashMap<String, List<String>> productMap) {
		if (context == null) {
			return;
		}
		// Serialized as a JSON object whose keys keep the map's insertion order.
		Gson gson = new Gson();
		getSharedPreferences(context).edit()
			.putString(PREF_DISCOVER_CATEGORY_PRODUCT_MAP, gson.toJson(productMap)).apply();
	}

	/**
	 * Returns the stored discover category to product map, or an empty map if none is stored.
	 */
	public static LinkedHashMap<String, List<String>> getPrefDiscoverCategoryProductMap(
		Context context) {
		Gson gson = new Gson();
		// The TypeToken keeps the generic types, so values come back as List<String> inside a
		// LinkedHashMap in the stored key order.
		Type type = new TypeToken<LinkedHashMap<String, List<String>>>() {
		}.getType();
		LinkedHashMap<String, List<String>> productMap = gson
			.fromJson(getSharedPreferences(context)
				.getString(PREF_DISCOVER_CATEGORY_PRODUCT_MAP, null), type);
		// Returning an empty map lets callers iterate without a null check.
		return productMap == null ? new LinkedHashMap<String, List<String>>() : productMap;
	}

	public static void filterDirtyProductFromCategoryProductMap(Context context,
		List<String> productIds) {
		// Loads the stored map, removes every given id from each category's list, then writes the
		// whole map back; categories left empty stay in the map.
		LinkedHashMap<String, List<String>> categoryProductMap = getPrefDiscoverCategoryProductMap(
			context);
		for (String category : categoryProductMap.keySet()) {
			// Example: {"a": ["1", "2"], "b": ["2"]} with ids ["2"] becomes {"a": ["1"], "b": []}.
			categoryProductMap.get(category).removeAll(productIds);
		}
		setPrefDiscoverCategoryProductMap(context, categoryProductMap);
	}

	public static void setReceiptTimestamp(Context context, long milliseconds) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().putLong(PREF_RECEIPT_TIMESTAMP, milliseconds)
			.apply();
	}

	public static long getReceiptTimestamp(Context context) {
		if (context == null) {
			return 0;
		}
		// Returns 0 when there is no context or no stored timestamp.
		return getSharedPreferences(context).getLong(PREF_RECEIPT_TIMESTAMP, 0);
	}

	public static void clearReceiptTimestamp(Context context) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().remove(PREF_RECEIPT_TIMESTAMP).apply();
	}

	public static void setPurchasedUpdateShown(Context context) {
		if (context == null) {
			return;
		}
		// Only ever stores true; removeUserPreferences and the other reset methods do not clear
		// it.
		getSharedPreferences(context).edit().putBoolean(PREF_PURCHASED_UPDATE_SHOWN, true).apply();
	}

	public static boolean hasPurchasedUpdateBeenShown(Context context) {
		if (context == null) {
			return false;
		}
		// False when there is no context or the flag was never set.
		return getSharedPreferences(context).getBoolean(PREF_PURCHASED_UPDATE_SHOWN, false);
	}

	public static void setNewFeatureMessage(Context context, FeatureMessage featureMessage) {
		if (context == null) {
			return;
		}
		// The message is stored as JSON and parsed back by getFeatureMessage.
		String message = new Gson().toJson(featureMessage);
		getSharedPreferences(context).edit().putString(PREF_NEW_FEATURE_MESSAGE, message).apply();
	}

	public static FeatureMessage getFeatureMessage(Context context) {
		if (context == null) {
			return null;
		}
		String featureMessageStr = getSharedPreferences(context)
			.getString(PREF_NEW_FEATURE_MESSAGE, null);

		// Gson returns null for the null default, so with nothing stored the result is null.
		FeatureMessage featureMessage = new Gson().fromJson(featureMessageStr, FeatureMessage.class);
		return featureMessage;
	}

	/**
	 * Records a message id in the stored id set; isContainFeatureId checks that set.
	 */
	public static void addOptUPMessageIdToList(Context context, String messageId) {
		if (context == null) {
			return;
		}
		// Copy, since the set returned by SharedPreferences must not be modified
		Set<String> featureMessageIdSet = new HashSet<>(getFeatureMoveIds(context));
		featureMessageIdSet.add(messageId);
		saveFeatureMoveIds(context, featureMessageIdSet);
	}

	public static boolean isContainFeatureId(Context context, String moveId) {
		if (context == null) {
			// A null context reports the id as present.
			return true;
		}
		Set<String> idList = getFeatureMoveIds(context);
		// False when no id set has been stored yet.
		return idList.contains(moveId);
	}

	private static Set<String> getFeatureMoveIds(Context context) {
		if (context == null) {
			return null;
		}
		// The set returned comes straight from SharedPreferences and is only read or copied by
		// callers here.
		return getSharedPreferences(context).getStringSet(PREF_FEATURE_MOVE_MESSAGE_ID, new HashSet<>());
	}

	private static void saveFeatureMoveIds(Context context, Set<String> featureMoveIdsSet) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context)
			.edit()
			.putStringSet(PREF_FEATURE_MOVE_MESSAGE_ID, featureMoveIdsSet)
			.apply();
	}

	public static void setOptUPInAppMessage(Context context, OptUPInAppMessage featureMessage) {
		if (context == null) {
			return;
		}
		// Stored under PREF_FEATURE_MOVE_MESSAGE and read back by getOptUPInAppMessage.
		String message = new Gson().toJson(featureMessage);
		getSharedPreferences(context)
			.edit()
			.putString(PREF_FEATURE_MOVE_MESSAGE, message)
			.apply();
	}

	public static OptUPInAppMessage getOptUPInAppMessage(Context context, Banners banner) {
		if (context == null) {
			return null;
		}
		// A null banner falls back to TALTELIN. The stored JSON passes through bannerize before it
		// is parsed.
		if (banner == null) {
			banner = Banners.TALTELIN;
		}
		String featureMessageStr = getSharedPreferences(context)
			.getString(PREF_FEATURE_MOVE_MESSAGE, null);

		OptUPInAppMessage featureMessage = new Gson()
			.fromJson(banner.bannerize(featureMessageStr), OptUPInAppMessage.class);
		return featureMessage;
	}

	public static void setShouldShowPolicyUpdateMessage(Context context, boolean shouldShow) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().putBoolean(PREF_SHOW_POLICY_UPDATE_MESSAGE, shouldShow).apply();
	}

	public static boolean shouldShowPolicyUpdate(Context context) {
		// True until setShouldShowPolicyUpdateMessage stores false.
		return getSharedPreferences(context).getBoolean(PREF_SHOW_POLICY_UPDATE_MESSAGE, true);
	}

	public static void setOptUPFaqs(Context context, String faqs) {
		if (context == null) {
			return;
		}
		// Stored as the raw JSON string; it is parsed only when getOptUPFaqs reads it.
		getSharedPreferences(context).edit()
			.putString(PREF_OPTUP_FAQS, faqs)
			.apply();
	}

	public static OptUPFaqs getOptUPFaqs(Context context) {
		// With nothing stored an empty OptUPFaqs is returned instead of null.
		String optUPFaqs = getSharedPreferences(context).getString(PREF_OPTUP_FAQS, null);
		if (optUPFaqs != null) {
			return new Gson().fromJson(optUPFaqs, OptUPFaqs.class);
		} else {
			return new OptUPFaqs();
		}
	}

	public static void setPDPInlineMessage(Context context, boolean isInlineMessageShown) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit()
				.putBoolean(PRODUCT_DETAIL_PAGE_INLINE_MESSGAE, isInlineMessageShown)
				.apply();
	}

	public static boolean shouldShowPDPInlineMessage(Context context) {
		// True until setPDPInlineMessage stores false.
		return getSharedPreferences(context)
				.getBoolean(PRODUCT_DETAIL_PAGE_INLINE_MESSGAE, true);
	}

	public static void setOptUPVariables(Context context, String optUPVariables) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context)
			.edit()
			.putString(OPTUP_VARIABLES, optUPVariables)
			.apply();
	}

	/**
	 * A null context, an absent key or an empty string all give a new OptUPVariable; otherwise the
	 * stored JSON is parsed.
	 */
	public static OptUPVariable getOptUPVariables(Context context) {
		if (context == null) {
			return new OptUPVariable();
		}
		String optUPVariableString = getSharedPreferences(context)
			.getString(OPTUP_VARIABLES, "");
		if (TextUtils.isEmpty(optUPVariableString)) {
			return new OptUPVariable();
		} else {
			OptUPVariable optUPVariable = new Gson().fromJson(optUPVariableString, OptUPVariable.class);
			return optUPVariable;
		}
	}

	public static void setMMMClass(Context context, String optUPVariable) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context)
			.edit()
			.putString(MMM_CLASS_VARIABLE, optUPVariable)
			.apply();
	}

	/**
	 * A null context, an absent key or an empty string all give the default object from
	 * ProductMMMClass; otherwise the stored JSON is parsed.
	 */
	public static ProductMMMClass getProductMMMClass(Context context) {
		if (context == null) {
			return ProductMMMClass.defaultProductMMMClassObject();
		}
		String productMMMClassStr = getSharedPreferences(context)
			.getString(MMM_CLASS_VARIABLE, "");
		if (TextUtils.isEmpty(productMMMClassStr)) {
			return ProductMMMClass.defaultProductMMMClassObject();
		} else {
			ProductMMMClass productMMMClass = new Gson().fromJson(productMMMClassStr, ProductMMMClass.class);
			return productMMMClass;
		}
	}

	public static void setStaticInAppMessageFlag(Context context,
		boolean shouldShowStaticInAppMessage) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit()
			.putBoolean(STATIC_IN_APP_MESSAGE, shouldShowStaticInAppMessage)
			.apply();
	}

	/**
	 * False with no context; true when the flag was never set.
	 */
	public static boolean shouldShowStaticInAppMessage(Context context) {
		if (context == null) {
			return false;
		}
		return getSharedPreferences(context).getBoolean(STATIC_IN_APP_MESSAGE, true);
	}

	/**
	 * Method to set the new tag flag of the comparison screen
	 *
	 * @param show display flag
	 */
	public static void setNewTagComparisonScreen(Context context, boolean show) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().putBoolean(NEW_TAG_COMPARISON_SCREEN, show)
			.apply();
	}

	/**
	 * Method to retrieve the new tag flag of the comparison screen
	 *
	 * @return boolean value
	 */
	public static boolean showNewTag(Context context) {
		if (context == null) {
			return false;
		}
		// False with no context; true until setNewTagComparisonScreen stores false.
		return getSharedPreferences(context).getBoolean(NEW_TAG_COMPARISON_SCREEN, true);
	}

	/**
	 * Method to set comparison menu tool tip
	 *
	 * @param context used for storing the shared prefs
	 * @param show boolean flag for display of tooltip
	 */
	public static void setNewTagComparisonToolTip(Context context, boolean show) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().putBoolean(NEW_COMPARISON_TOOL_TIP, show).apply();
	}

	/**
	 * Method to retrieve comparison menu tool tip
	 *
	 * @return boolean value
	 */
	public static boolean showToolTip(Context context) {
		if (context == null) {
			return false;
		}
		// False with no context; true until setNewTagComparisonToolTip stores false.
		return getSharedPreferences(context).getBoolean(NEW_COMPARISON_TOOL_TIP, true);
	}

	public static void setShowDashboardWithTabs(Context context, boolean show) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context)
				.edit()
				.putBoolean(MANAGE_SCORE_KEY, show)
				.apply();
	}

	/**
	 * Reads MANAGE_SCORE_KEY, the same key setShowDashboardWithTabs writes; false with no context,
	 * true when never set.
	 */
	public static boolean showDashboardWithoutTab(Context context) {
		if (context == null) {
			return false;
		}
		return getSharedPreferences(context).getBoolean(MANAGE_SCORE_KEY, true);
	}

	/**
	 * Method to set Manage Score in line message
	 *
	 * @param context used for storing the shared prefs
	 * @param show boolean flag
	 */
	public static void setShowManageScoreInlineMessage(Context context, boolean show) {
		if (context == null) {
			return;
		}
		getSharedPreferences(context).edit().putBoolean(MANAGE_SCORE_INLINE_MESSAGE, show).apply();
	}

	/**
	 * Method to show Manage Score in line message
	 *
	 * @return boolean value
	 */
	public static boolean showManageScoreInlineMessage(Context context) {
		if (context == null) {
			return false;
		}
		// False with no context; true until setShowManageScoreInlineMessage stores false.
		return getSharedPreferences(context).getBoolean(MANAGE_SCORE_INLINE_MESSAGE, true);
	}
}
