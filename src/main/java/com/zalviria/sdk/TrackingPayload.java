/*
 * Holds the string fields of one tracking record and turns them into two JSON shapes. toJson
 * writes every field under a two-letter key. toEventJson builds an event object that carries the
 * timestamp, language, title and keyword, adds fixed empty placeholders, and derives its evt and
 * track values from the three tags. Every field starts as an empty string, so a field that was
 * never set serialises as "" instead of being left out.
 */
package com.zalviria.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrackingPayload {
    private String timestamp = "";
    private String path = "";
    private String userCode = "";
    private String contentType = "";
    private String language = "";
    private String title = "";
    private String keyword = "";
    private String text = "";
    private String type = "";
    private String orientation = "";
    private String screenWidth = "";
    private String screenHeight = "";
    private String versionType = "";
    private String versionName = "";
    private String tag1 = "";
    private String tag2 = "";
    private String tag3 = "";

    public final void setTimestamp(String val) {
        this.timestamp = val;
    }

    public final void setPath(String val) {
        this.path = val;
    }

    public final void setUserCode(String val) {
        this.userCode = val;
    }

    public final void setContentType(String val) {
        this.contentType = val;
    }

    public final void setLanguage(String val) {
        this.language = val;
    }

    public final String getLanguage() {
        return this.language;
    }

    // Returns true if the title changed (case-insensitive)
    public final boolean updateTitle(String val) {
        // Compares before assigning, and a null val throws NullPointerException from
        // equalsIgnoreCase. A change only in case, for example "Home" to "HOME", returns false but
        // still stores the new text.
        boolean updated = !val.equalsIgnoreCase(this.title);
        this.title = val;
        return updated;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setText(String val) {
        this.text = val;
    }

    public final void setType(String val) {
        this.type = val;
    }

    public final void setOrientation(String val) {
        this.orientation = val;
    }

    public final void setScreenWidth(String val) {
        this.screenWidth = val;
    }

    public final void setScreenHeight(String val) {
        this.screenHeight = val;
    }

    public final void setVersionName(String val) {
        this.versionName = val;
    }

    public final void setTag1(String val) {
        this.tag1 = val;
    }

    public final void setTag2(String val) {
        this.tag2 = val;
    }

    public final void setTag3(String val) {
        this.tag3 = val;
    }

    public final JSONObject toJson() {
        // A fresh JSONObject is built on each call, so later setter calls do not change an object
        // already returned.
        JSONObject json = new JSONObject();
        try {
            json.put("uc", this.userCode);
            json.put("ct", this.contentType);
            json.put("lt", this.language);
            json.put("tl", this.title);
            json.put("kw", this.keyword);
            json.put("tx", this.text);
            json.put("ty", this.type);
            json.put("or", this.orientation);
            json.put("sw", this.screenWidth);
            json.put("sh", this.screenHeight);
            json.put("vt", this.versionType);
            json.put("vn", this.versionName);
            json.put("t1", this.tag1);
            json.put("t2", this.tag2);
            json.put("t3", this.tag3);
            json.put("ts", this.timestamp);
            json.put("pt", this.path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public final JSONObject toEventJson() {
        JSONObject jsonEvent = new JSONObject();
        try {
            jsonEvent.put("ts", this.timestamp);
            // Anonymous subclasses fill these nested objects in instance initializers. Their put
            // calls run inside the outer try, and their values are fixed empty placeholders.
            jsonEvent.put("atr", new JSONObject() { {
                    put("tp", "");
                    put("lf", "");
                    put("tg", "");
                    put("id", "");
                    put("cn", "");
                }} );
            jsonEvent.put("sc", new JSONObject() { {
                    put("x", "");
                    put("y", "");
                }} );
            // "gesture" is set only for the exact tag triple UZ/TOUCH/END, which onTouchUp
            // sends.
            jsonEvent.put("evt", "UZ".equals(tag1) && "TOUCH".equals(tag2) && "END".equals(tag3) ? "gesture" : "");
            jsonEvent.put("lc", new JSONObject() { {
                    // Reads the outer language field at the time the event is built.
                    put("sf", language);
                }} );
            jsonEvent.put("ti", this.title);
            jsonEvent.put("cl", new JSONObject() { {
                    put("x", "");
                    put("y", "");
                }} );
            jsonEvent.put("kw", this.keyword);
            // When tag1 is "UZ", track is empty. Otherwise tags ("APP", "PAGE", "OPEN") give "APP
            // - PAGE - OPEN", and a null tag prints as "null".
            jsonEvent.put("track", !"UZ".equals(tag1) ? String.format("%s - %s - %s", tag1, tag2, tag3) : "");
            jsonEvent.put("ct", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonEvent;
    }
}
