package com.zalviria.sdk.browser;

/**
 * Two-way channel between native code and the page; messages and request data always travel as
 * strings.
 */
public interface WebBridge
{

    /**
     * Post a message to the web page
     *
     * @param message
     *            The message to send in string format
     */
    public void postMessage(String message);

    /**
     * Handle a request from the web page
     *
     * @param request
     *            The request name
     * @param data
     *            The data to pass to request in string format
     *
     * @return True if the bridge handled the message, false otherwise
     */
    public boolean handleRequest(String request, String data);

}
