package com.taltelin.mobile.environment;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Contains default endpoint server tokens and addresses for connecting to the mobile services.
 */
public enum MobileEnvironment {
    /** Environment for production credentials and endpoints. */
    PRODUCTION("Prod",
            new MobileEndpoint[] {
                    new MobileEndpoint(Endpoints.HEALTHIER_SHOPPER,
                            Endpoints.HEALTHIER_SHOPPER_URI_PROD,
                            Tokens.HEALTHIER_SHOPPER_PROD),
                    new MobileEndpoint(Endpoints.MOBILE_CART, Endpoints.MOBILE_CART_URI_PROD,
                            Tokens.MOBILE_CART_PROD),
                    new MobileEndpoint(Endpoints.MOBILE_CUST_COMM,
                            Endpoints.MOBILE_CUST_COMM_URI_PROD,
                            Tokens.MOBILE_CUST_SERVICE_PROD)
            }),

    /** Environment for certification credentials and endpoints. */
    CERT("Cert",
            new MobileEndpoint[] {
                    new MobileEndpoint(Endpoints.HEALTHIER_SHOPPER,
                            Endpoints.HEALTHIER_SHOPPER_URI_CERT,
                            Tokens.HEALTHIER_SHOPPER_CE),
                    new MobileEndpoint(Endpoints.MOBILE_CART, Endpoints.MOBILE_CART_URI_CERT,
                            Tokens.MOBILE_CART_CE),
                    new MobileEndpoint(Endpoints.MOBILE_CUST_COMM,
                            Endpoints.MOBILE_CUST_COMM_URI_CERT,
                            Tokens.MOBILE_CUST_SERVICE_CE)
            }),
    /** Environment for test credentials and endpoints. */
    TEST("Test",
            new MobileEndpoint[] {
                    new MobileEndpoint(Endpoints.HEALTHIER_SHOPPER,
                            Endpoints.HEALTHIER_SHOPPER_URI_TEST,
                            Tokens.HEALTHIER_SHOPPER_SB),
                    new MobileEndpoint(Endpoints.MOBILE_CART, Endpoints.MOBILE_CART_URI_TEST,
                            Tokens.MOBILE_CART_SB),
                    new MobileEndpoint(Endpoints.MOBILE_CUST_COMM,
                            Endpoints.MOBILE_CUST_COMM_URI_TEST,
                            Tokens.MOBILE_CUST_SERVICE_SB)
            }),
    /** Environment for staging credentials and endpoints. */
    STAGE("Stage",
            new MobileEndpoint[] {
                    new MobileEndpoint(Endpoints.HEALTHIER_SHOPPER,
                            Endpoints.HEALTHIER_SHOPPER_URI_STAGE, null),
                    new MobileEndpoint(Endpoints.MOBILE_CART, Endpoints.MOBILE_CART_URI_STAGE, null),
                    new MobileEndpoint(Endpoints.MOBILE_CUST_COMM,
                            Endpoints.MOBILE_CUST_COMM_URI_STAGE, null),
            }),
    /** Environment for local credentials and endpoints. */
    LOCAL("Local",
            new MobileEndpoint[] {
                    new MobileEndpoint(Endpoints.HEALTHIER_SHOPPER,
                            Endpoints.HEALTHIER_SHOPPER_URI_LOCAL, null),
                    new MobileEndpoint(Endpoints.MOBILE_CART, Endpoints.MOBILE_CART_URI_LOCAL, null),
                    new MobileEndpoint(Endpoints.MOBILE_CUST_COMM,
                            Endpoints.MOBILE_CUST_COMM_URI_LOCAL, null),
            });

    /**
     * Name of the mobile environment.
     */
    private final String mName;

    /**
     * Endpoints for this environment.
     */
    private final MobileEndpoint[] mEndpoints;

    /**
     * Constructor.
     *
     * @param name
     *            Name of the mobile environment.
     * @param endpoints
     *            Endpoints for this environment.
     */
    MobileEnvironment(final String name,
                      final MobileEndpoint[] endpoints) {
        // The array is kept as given. Every environment lists the same three endpoint names, so a
        // lookup by an Endpoints name constant succeeds in each of them.
        mName = name;
        mEndpoints = endpoints;
    }

    /**
     * Finds a MobileEndpoint given a name.
     *
     * @param name
     *            Endpoint name
     * @return MobileEndpoint object
     */
    public MobileEndpoint findEndpointByName(final String name) {
        // Linear scan that returns the first endpoint whose name matches exactly. A null name
        // matches nothing.
        for (MobileEndpoint endpoint : mEndpoints) {
            if (endpoint.name.equals(name)) {
                return endpoint;
            }
        }

        // The exception is unchecked, so a name missing from this environment fails at runtime
        // rather than returning null to the caller.
        throw new EndpointNotFoundException("Specified endpoint \"" + name + "\" not found.");
    }

    /**
     * Gets the mobile environment name.
     *
     * @return Mobile environment name.
     */
    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        // Returns the display name such as "Prod", not the constant name, so the result can't be
        // passed back to valueOf.
        return mName;
    }

    /**
     * Points LOCAL's endpoints at this machine's server, a setting.
     *
     * @param address the server's address, "http://host:port/"
     */
    public static void setLocalServer(final String address) {
        for (MobileEndpoint endpoint : LOCAL.mEndpoints) {
            endpoint.serverAddress = address;
        }
    }

    /**
     * Decodes a token: swaps characters 2 and 4 of each segment, Base64-decodes it and joins the
     * segments with dashes.
     *
     * @param server_tokens the server tokens in encoded format
     * @return decoded server tokens
     */
    static String decode(String[] server_tokens) {

        List<String> decodedTokenSegments = new ArrayList<String>();

        for (String segment: server_tokens) {
            // Each segment needs at least five characters, otherwise reading index 4 throws
            // ArrayIndexOutOfBoundsException.
            final char[] chars = segment.toCharArray();
            // manually swap chars 2 and 4
            char tmp = chars[2];
            // The swap is its own inverse. Encoding a new segment therefore means Base64-encoding
            // it and then swapping the same two characters.
            chars[2] = chars[4];
            chars[4] = tmp;

            // The text is Base64 only after the swap, and Base64.decode throws
            // IllegalArgumentException on malformed input. Both byte conversions use the platform
            // default charset.
            decodedTokenSegments.add(new String(Base64.decode(new String(chars).getBytes(), Base64.DEFAULT)));
        }

        // Segments keep their array order and are joined with single dashes, so five segments give
        // four dashes.
        return StringUtils.join(decodedTokenSegments, "-");
    }

    /**
     * Object used to contain information about a server endpoint.
     */
    public static class MobileEndpoint {
        /** Name of the endpoint. */
        public final String name;
        /** Mobile endpoint server address; LOCAL's can be set (setLocalServer). */
        public String serverAddress;
        /** Mobile endpoint server token. */
        private final String[] serverToken;

        /**
         * Constructor.
         *
         * @param name
         *            Name of the endpoint.
         * @param serverAddress
         *            Address of the endpoint.
         * @param serverToken
         *            Token used to authorize the credentials for the server request.
         */
        public MobileEndpoint(final String name,
                              final String serverAddress,
                              final String[] serverToken) {
            this.name = name;
            this.serverAddress = serverAddress;
            // serverToken may be null, as the STAGE and LOCAL endpoints pass. getDecryptedToken
            // then returns null.
            this.serverToken = serverToken;
        }

        /**
         * Getter for decrypted server token.
         *
         * @return decrypted server token
         */
        public String getDecryptedToken() {
            // Decoding runs again on every call, and nothing is cached.
            return (this.serverToken == null) ? null : decode(this.serverToken);
        }
    }

    /**
     * An exception to be thrown when an endpoint cannot be found for a mobile service.
     */
    public static class EndpointNotFoundException extends RuntimeException {
        /** Serial ID for the exception. */
        private static final long serialVersionUID = 1837476400945234L;

        /**
         * Constructor.
         */
        public EndpointNotFoundException() {
            super();
        }

        /**
         * Constructor.
         *
         * @param message Message to prime the exception with.
         */
        public EndpointNotFoundException(final String message) {
            super(message);
        }

        /**
         * Constructor.
         *
         * @param detailMessage
         *            Message to prime the exception with.
         * @param throwable
         *            Cause of the exception.
         */
        public EndpointNotFoundException(final String detailMessage, final Throwable throwable) {
            super(detailMessage, throwable);
        }

        /**
         * Constructor.
         *
         * @param throwable
         *            Cause of the exception.
         */
        public EndpointNotFoundException(final Throwable throwable) {
            super(throwable);
        }

    }
}
