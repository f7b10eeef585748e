/*
 * Groups helpers for reading URL query strings and making ids together with a plain holder of
 * query, study, user, custom id and paging values. findGroup returns capture group 1 of the first
 * match; findDecodedGroup URL-decodes that text, and parseJsonGroup further parses it as JSON.
 * parseQuery turns a query string into a map of comma-split value lists, and toJsonObject turns it
 * into a JSON-like string. parseJsonGroup is the only member that uses the logger, so
 * StudyParamsMembersInjector must fill it before that method is called.
 */
package com.zalviria.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.zalviria.sdk.log.Logger;

import org.json.JSONObject;

public final class StudyParams {

	private static String logTag = "StudyUtils";

    private String query;
    private String studyId;
    private String customId;
    private String userId;

    private int pageIndex;
    private int pageCount;

    Lazy2<Logger> logger;

	
	/**
	 * Function to find a pattern in an URL and get the corresponding JSONObject
	 * */
	public JSONObject parseJsonGroup(String pattern, String query)
	{
		JSONObject jsonObject;
		String found = findGroup(pattern, query);
		if(found!=null)
		{
			try {
				// The group text is URL-decoded before parsing; a decoding or JSON error is logged
				// and gives null, the same as no match.
				jsonObject = new JSONObject(URLDecoder.decode(found, "UTF-8"));
			} catch (Exception e) {
				logger.get().warning(logTag, "L09E008", "Something went wrong parsing query: " + query);
					jsonObject = null;
			} 		
		}
		else jsonObject=null;
		return jsonObject;
	}

	/**
	 * Function to find a pattern in an URL and get the corresponding string (decoded)
	 * */
	public String findDecodedGroup(String pattern, String query)
	{
		String decodedValue = null;
		String found = findGroup(pattern, query);
		if (found == null) {
			return null;
		}
		try {
			// Turns + into a space and %xx escapes into UTF-8 bytes; a malformed escape throws
			// IllegalArgumentException, which this catch does not handle, so it reaches the
			// caller.
			decodedValue = URLDecoder.decode(found, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}
		return decodedValue;
	}

	/**
	 * Function to find a pattern in an URL and get the corresponding string
	 * */
	public static String findGroup(String pattern, String query)
	{
		// The pattern is compiled on every call, and an invalid one throws PatternSyntaxException
		// to the caller.
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(query);
		// find takes the first match anywhere in query; for example, pattern "id=([^&]*)" on
		// "a=1&id=42&id=7" gives "42".
		if(m.find())
		{
			int index = 0;
			// With one or more capturing groups group 1 is returned; with none, null.
			if(m.groupCount()>=2) index = 1;
			else if(m.groupCount()>0) index = 1;
			else return null;
			
			return m.group(index);		
			
		} else return null;
	}

	/**
	 * Example: "a=1,2&b&a=3" gives {a=[1, 2, 3], b=[]}, with keys in first-seen order; null or
	 * empty input gives an empty map.
	 */
	public static Map<String, List<String>> parseQuery(String query) {
		Map<String, List<String>> results = new LinkedHashMap<String, List<String>>();
        if (query != null && !query.isEmpty()) {
            
            try {
                for (String pair : query.split("&")) {
                	int eq = pair.indexOf("=");
                	String name=null;
                	// A name is decoded only when '=' follows at least one character; a pair with
                	// no '=', or one starting with '=', is used raw as the name.
                	if (eq > 0) name = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
                	else {
                		name = pair;
                	}
                	// Every name gets a list even with no value, so "b" and "c=" both map to empty
                	// lists, and repeated names add to the same list.
                	if (!results.containsKey(name)) {
                        results.put(name, new LinkedList<String>());
                    }
                	String value=null;
                	// Values are split on commas after decoding, so "a=1%2C2" gives two entries
                	// just as "a=1,2" does.
                	if (eq > 0 && pair.length() > eq + 1) value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                	if (value!=null && !value.isEmpty()){
                		for (String s : value.split(",")) {
                			results.get(name).add(s);
                		}	
                	}
                	                	
                }
            }
            catch (Exception e)
            {
            	 // A decoding error stops the loop; pairs read before it stay in the map.
            	 e.printStackTrace();
            }   
        }
        return results;
	}

	public static String toJsonObject(String url) {
		String jsonString = "{\"";
		// With no '?', lastIndexOf returns -1 and reading starts at index 0, so the whole string
		// is used.
		int counter = url.lastIndexOf("?") + 1;
		while(counter < url.length())
		{
			// Characters are copied one at a time with no escaping; '=' and '&' become the
			// separators, so "x?a=1&b=2" yields {"a":"1","b":"2"}.
			if(url.charAt(counter) == '=')
				jsonString += "\":\"";
			else if(url.charAt(counter) == '&')
				jsonString += "\",\"";
			else jsonString += url.charAt(counter);
			counter++;
		}
		jsonString += "\"}";
		return jsonString;
	}

    /**
     * Returns a random uppercase hex string.
     */
    public static String randomHexId() {
        // A UUID string has 36 characters, four of them hyphens, so the result is 32 hex
        // characters.
        return UUID.randomUUID().toString().toUpperCase().replace("-","");
    }

    /**
     * Returns a random code made of a letter, two random numbers and the current time in seconds.
     */
	public static String randomCode() {
        // Seeded from the clock, so calls within the same millisecond give the same letter and
        // numbers.
        Random gen = new Random(System.currentTimeMillis());

        // floor(r × 26) + 65 lies between 65 and 90, the character codes of 'A' to 'Z'.
        double c1m = (Math.floor(gen.nextDouble() * 26)) + 65;
        char c1 = (char)c1m;
        double r1 = gen.nextDouble();
        double r2 = gen.nextDouble();
        // Each number lies between 0 and 9998 and is not zero-padded, so the length of the code
        // varies, for example a letter, then "7", the seconds, then "1234".
        double r3m = Math.floor(r1 * 9999);
        double r4m = Math.floor(r2 * 9999);

        Long r5 = Long.valueOf(System.currentTimeMillis() / 1000L);

        return new StringBuilder()
                .append(c1)					// char
                .append(String.valueOf((int)r3m))			// up to 4 random digits
                .append(String.valueOf(r5))			// current time in seconds
                .append(String.valueOf((int)r4m))			// up to 4 random digits
                .toString();
    }


    public static long currentSeconds()
    {
        // Integer division drops the milliseconds.
        return System.currentTimeMillis() / 1000L;
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getStudyId() {
        return studyId;
    }

    public void setStudyId(String studyId) {
        this.studyId = studyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getResolvedId()
    {
        // A set customId wins; otherwise "_0" is appended to studyId, which gives "null_0" when
        // studyId is unset.
        if(this.customId==null)
            return studyId+"_0";
        else
            return this.customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
