/*
 * Decides whether a URL may be video recorded, using lists read from a JSON config. configure must
 * run first and succeed; until then, and after a failed parse, isAllowed refuses every URL. A URL
 * is checked in order against the SDK's own host, then the HTTPS rule, then the deny list, then
 * the allow list. All list matching is substring matching on the lowercased URL.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BlockUrlCheckManager {

	private List<String> allowedSslPrefixes;

	private List<String> deniedUrls;

	private List<String> allowedUrls;

    Provider<Logger> logger;

    /**
     * True when the config's https_allow is 0; then an HTTPS URL must contain one of the ssl_allow
     * entries.
     */
    private boolean httpsOnly = true;

	private boolean initialized = false;

	public BlockUrlCheckManager(){
    }

	/**
	 * Returns true on the first entry found anywhere in the lowercased URL. Entries themselves are
	 * compared as given, and a null or empty list never matches.
	 */
	private static boolean matchesAny(String index,
			List<String> list) {
		if (list == null || list.isEmpty()) {
			return false;
		}
		int i = 0;
		boolean match;
		do {
			match = index.toLowerCase().contains(
					list.get(i));
			i++;
		} while (!match && i < list.size());

		return match;
	}

	public void configure(JSONObject result) {
		
		// The lists are reset first. If parsing fails partway, they stay partly filled and the
		// manager is marked not initialized.
		this.allowedSslPrefixes = new ArrayList<String>();
		this.deniedUrls = new ArrayList<String>();
		this.allowedUrls = new ArrayList<String>();
		
		try {
			JSONObject conf = result
					.getJSONObject("configurls");

			if (conf != null) {

				this.httpsOnly = conf
						.getInt("https_allow") == 0 ? true
						: false;
				
				JSONArray sslAllows = conf
						.getJSONArray("ssl_allow");
				for (int i = 0; i < sslAllows.length(); i++) {
					this.allowedSslPrefixes.add(sslAllows.getString(i));
				}

				JSONArray denies = conf
						.getJSONArray("urls_denny");
				for (int i = 0; i < denies.length(); i++) {
					this.deniedUrls.add(denies.getString(i));
				}

				JSONArray allows = conf
						.getJSONArray("urls_allow");
				for (int i = 0; i < allows.length(); i++) {
					this.allowedUrls.add(allows.getString(i));
				}
			}
		} catch (JSONException e) {
			logger.get().warning(
					"BlockUrlCheckManager",
					"L03E014",
					"Could not configure blocked/allowed URLs because JSON parsing failed: "
							+ e.getMessage());
			this.initialized = false;
			return;
		}

		this.initialized = true;

	}

	/**
	 * Checks if given URL is allowed for video recording
	 */
	public boolean isAllowed(String url) {

		if (!this.initialized){
			logger.get().warning(
					"BlockUrlCheckManager",
					"L03E012",
					"VideoRecording blocked because BlockUrlCheckManager is not initialized. Please invoke 'initialize' before.");
			return false;
		}

		// URLs of the SDK's own host are always allowed
		if (url.contains("sdkvendor.example")) {
			return true;
		}

		boolean isHttps = url.toLowerCase().startsWith("https://");

		// Plain http URLs skip this rule. For example, with https_allow 0 and no ssl_allow
		// entries, every https URL is refused.
		if (this.httpsOnly && isHttps) {
			
			if (this.allowedSslPrefixes == null || this.allowedSslPrefixes.size() == 0 || !matchesAny(url, allowedSslPrefixes)){
				return false;
			}
		}

		// With both lists empty, only the checks above can refuse a URL.
		if ((deniedUrls == null || deniedUrls.size() == 0) && (allowedUrls == null || allowedUrls.size() == 0)){
			return true;
		}

		if (matchesAny(url, this.deniedUrls)) {
			return false;
		}

		if (matchesAny(url, this.allowedUrls)) {
			return true;
		}

		// Reached only when neither list matched. A config with only deny entries lets the URL
		// through, while any allow entries make the allow list exclusive.
		return (allowedUrls == null || allowedUrls.size() <= 0) ? true : false;
	}

}
