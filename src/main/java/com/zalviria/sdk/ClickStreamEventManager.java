package com.zalviria.sdk;

import java.util.ArrayList;
import java.util.Date;

import com.zalviria.sdk.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * This class collects clickstream pages and events per session
 * and submits them as packets through the operation queue on demand.
 * </pre>
 *
 */
public final class ClickStreamEventManager {
    /**
     * Holds every event of the session. flush() sends it together with clickedPages and then
     * clears both.
     */
    private JSONArray rawEvents;
    private String userCode;
    private String clientToken;
    private ArrayList<ClickedPage> clickedPages;
    private int eventCounter;
    private ClickedPage currentEvent;
    
    UrlBuilder endpoints;
    Provider<ClickStreamPostOperation> postOperationProvider;
    Lazy2<Logger> loggerProvider;
    OperationQueue queueProvider;
    
    /**
     * <pre>
     * Submits the pages and events packets and resets the session.
     * </pre>
     */
    public void flush() {
        // Sends nothing until a session has started and at least one event was added. After
        // flush() the session is cleared, so startSession must run again.
        synchronized(this) {            
            if (rawEvents == null || userCode == null || clientToken == null) {
                return;
            }

            // The pages packet is queued before the events packet, and both are queued before
            // reset() clears the data they read.
            submitPagesPacket();
            submitEventsPacket();
            reset();
        }
    }
    
    /**
     * Processes a clickstream record.
     * @param record Can be null (ignored)
     */
    public void handleRecord(TrackingPayload record) {
        if (record == null) {
            return;
        }
        
        // Proceed to handle the event
        updateCurrentEvent(record.toEventJson());
        attachEventId(record.toJson());
    }

    public void startSession(String clientToken, String userCode) {
        if (clientToken == null || userCode == null) {
            return;
        }
        
        synchronized(this) {
            // Any unflushed data from a previous session is discarded here.
            reset();
            this.userCode = userCode;
            this.clientToken = clientToken;
        }
    }
    
    /**
     * Not locked itself. Inside this class it is reached only from attachEventId, which holds the
     * lock.
     */
    public void addEvent(JSONObject ev) {
        if (ev == null) {
            return;
        }

        if (rawEvents == null) {
            rawEvents = new JSONArray();
        }

        rawEvents.put(ev);
    }
    
    /**
     * <pre>
     * Records a special clickstream event for a clicked page.
     * </pre>
     * 
     * @param view Value stored as the page location ("tp")
     * @param type Value stored as the page url ("sf")
     */
    public void recordSpecialEvent(String view, String type) {
        try {
            JSONObject ev = new JSONObject();
            // Empty track and title take part in the page comparison. If the current page has a
            // title or tracking id, this event starts a new page.
            ev.put("track", "");
            ev.put("ti", "");
            ev.put("lc", new JSONObject() {{
                put("tp", view);
                put("sf", type);
            }});
            
            ev.put("ts", System.currentTimeMillis());            
            updateCurrentEvent(ev);
            attachEventId(ev);
        } catch(JSONException e) {
            loggerProvider.get().warning("ClickStreamEventManager", "L10E007", "Could not build clickstream special packet: " + e.getMessage());
            return;
        }
    }

    /*
     *  Updates the currentEvent pointed object using the passed object or creating a new one if needed.
     *  NOTE: The update of currentEvent is done in a synchronized block to handle multi-thread access.
     */
    private void updateCurrentEvent(JSONObject o) {
        if (o == null) {
            return;
        }
        
        JSONObject l = o.optJSONObject("lc");
        // When only one of tp and sf is set, it stands in for the other. Example:
        // {"tp":"","sf":"Home"} gives location and url both "Home". When both are empty the event
        // adds no page.
        String location = l.optString("tp", "");
        String url = l.optString("sf", "");
        String eventType = o.optString("evt", "");
        String title = o.optString("ti", "");
        String trackingId = o.optString("track", "");
        
        // Event payload does not contain current location
        if ((location == null || location.isEmpty())) {
            if (url == null || url.isEmpty()) {
                return;
            } else {
                // If there's no type information just use the url 
                // as location.
                location = url;
            }
        } else {
            if (url == null || url.isEmpty()) {
                // Without a url, fall back to the location.
                url = location;
            }
        }

        synchronized(this) {
            // A new page starts when location, url, title or tracking id differs, ignoring case.
            // Otherwise the event joins the current page.
            boolean isNewPage = (
                currentEvent == null || !location.equalsIgnoreCase(currentEvent.getLocation()) || 
                !url.equalsIgnoreCase(currentEvent.getUrl()) || !title.equalsIgnoreCase(currentEvent.getTitle()) ||
                !trackingId.equalsIgnoreCase(currentEvent.getTrackingId())
            );
            
            if (isNewPage) {
                // eventCounter is never reset, so page ids keep rising across sessions.
                currentEvent = new ClickedPage(eventCounter++);
                currentEvent.setUrl(url);
                currentEvent.setLocation(location);
                currentEvent.setTitle(o.optString("ti", ""));
                currentEvent.setTimestamp(new Date().getTime());
                currentEvent.setTrackingId(trackingId);
                
                if (clickedPages == null) {
                    clickedPages = new ArrayList<>();
                }

                clickedPages.add(currentEvent);
            } else if (currentEvent == null) {
                return;
            } else if (eventType.equalsIgnoreCase("gesture")) {
                currentEvent.incrementClicks();
            }
        }
    }

    private void submitEventsPacket() {
        JSONObject ev = new JSONObject();
        
        try {
            ev.put("uc", userCode);
            ev.put("ct", clientToken);
            ev.put("events", rawEvents);
        } catch (JSONException e) {
            loggerProvider.get().debug("ClickStreamEventManager", "Exception: " + e.getMessage());
            ev = null;
        }

        if (ev != null) {
            ClickStreamPostOperation postOperation = postOperationProvider.get();

            // If the provider gives no operation, this packet is dropped without a log.
            if (postOperation != null) {
                postOperation.setRequest(endpoints.getReportUrl(), ev);
                queueProvider.enqueue(postOperation);
            }
        }
    }

    private void submitPagesPacket() {
        JSONObject ev = new JSONObject();
        
        try {
            ev.put("uc", userCode);
            ev.put("ct", clientToken);
            
            JSONArray cp = new JSONArray();
            for(ClickedPage cpx: clickedPages) {
                cp.put(cpx.toJson());
            }
            ev.put("urls", cp);            
        } catch (JSONException e) {
            loggerProvider.get().debug("ClickStreamEventManager", "Exception: " + e.getMessage());
            ev = null;
        }

        if (ev != null) {
            ClickStreamPostOperation postOperation = postOperationProvider.get();

            if (postOperation != null) {
                postOperation.setRequest(endpoints.getDataUrl(), ev);
                // The client token becomes the task name that describe() reports for the pages
                // packet.
                postOperation.setTaskName(clientToken);
                queueProvider.enqueue(postOperation);
            }
        }
    }

    /*
     * This function adds the current event ID reference to the event
     */
    private void attachEventId(JSONObject o) {
        synchronized(this) {
            if (o != null && currentEvent != null) {
                try {
                    o.put("id", currentEvent.getId());
                    addEvent(o);
                } catch(JSONException e) {
                    loggerProvider.get().debug("ClickStreamEventManager", "Exception: " + e.getMessage());
                }
            }
        }
    }
    
    private void reset() {
        rawEvents = null;
        clickedPages = null;
        userCode = null;
        clientToken = null;
        currentEvent = null;
    }
}
