/*
 * Holds one page entry of a clickstream session: id, click count, timestamp, tracking id,
 * location, title and url. Setters fill the entry. toJson turns it into the object that
 * ClickStreamEventManager puts in the "urls" array.
 */
package com.zalviria.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains information about a clicked page.
 * Serializes to the JSON format.
 *
 */
public final class ClickedPage {
	private int id;
    private int clickCount;
    private long timestamp;
    
    private String trackingId;
    private String location;
    private String title;
    private String url;

	public ClickedPage(int id) {
		this.clickCount = 0;
		this.id = id;
		// The count is zeroed and then incremented, so a new page starts with one click;
		// incrementClicks adds to that.
		clickCount++;
	}
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		// Null location or url is replaced by "" on the object itself, not just in the output. A
		// location equal to the url ignoring case is then blanked, so location "Home" with url
		// "home" sends location "".
		if (location == null) location = "";
		if (url == null) url = "";

		// Remove location from final request if it is equal to url
		if (location.equalsIgnoreCase(url)) location = "";
		
		try {
			json.put("id", id);
			json.put("location", location);
			json.put("url", url);
			json.put("title", title);
			json.put("numclicks", clickCount);
			json.put("ts", timestamp);
			json.put("track", this.trackingId);
		} catch (JSONException e) {
			// On a JSONException the trace is printed and the partly filled object is still
			// returned.
			e.printStackTrace();
		}
		
		return json;
	}
	
	public void setTimestamp(long ts) {
		timestamp = ts;
	}

	public void setUrl(String url) {
		this.url = url;		
	}

	public void incrementClicks() {
		clickCount++;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getId() {
		return id;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getUrl() {
	    return url;
	}

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
	
	public String getLocation() {
	    return location;
	}
	
	public String getTitle() {
	    return title;
	}
	
	public String getTrackingId() {
        return trackingId;
    }
}
