package com.taltelin.mobile.environment;

/**
 * Contains the values for headers used in web requests to the backend services.
 */
public class HttpHeaders {
    /** Header field used for user authorization. */
    public static final String HEADER_AUTHORIZATION = "Authorization";

    /** Header field used as logging identifier. */
    public static final String HEADER_X_CORRELATION_ID = "X-Correlation-Id";

    /** Header field used to override the tenant to use with the endpoint. */
    public static final String HEADER_TALTELIN_TENANT = "X-Taltelin-Tenant";

    /** Header value for JSON content. */
    public static final String ACCEPT_JSON = "application/json";

    /** Header field used to indicate the type of acceptable content. */
    public static final String HEADER_ACCEPT = "Accept";

    /** Header field used to indicate that an error happened. */
    public static final String HEADER_X_ERROR_REASON = "X-ErrorReason";

    /** Header field used for the GUID of the user. */
    public static final String HEADER_X_USER_GUID = "X-User-Guid";

    /** User agent value. */
    public static final String USER_AGENT = "optup/2.33.3/Android";

    /** Header field used for the user agent. */
    public static final String HEADER_USER_AGENT = "User-Agent";

    /** Header field used for personalization ID. */
    public static final String HEADER_PERSONALIZATION_ID = "Personalization-ID";

    /** Header field used to pass Akamai token */
    public static final String HEADER_AKAMAI = "X-acf-sensor-data";

    /** Header field used to pass Token */
    public static final String HEADER_TOKEN = "X-ApplicationAuthorizationToken";

}
