/*
 * Parses a JSON array string and returns its first element as a JSONObject, or null when the array
 * is empty or parsing fails; a first element that is not an object throws ClassCastException.
 */
package com.zalviria.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonArrayHelper {

	public static JSONObject firstObject(String data) {
		JSONObject obj = null;
		try {
			JSONArray jsonArray = new JSONArray(data);
			if (jsonArray.length() > 0){
				obj = (JSONObject) jsonArray.get(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}

}
