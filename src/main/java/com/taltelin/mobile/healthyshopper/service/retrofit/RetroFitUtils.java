/*
 * Builds the header maps sent with each API request. Every public variant starts from one private
 * builder that adds a fresh correlation UUID, a fixed user agent, a JSON Accept header and
 * CYFMonitor sensor data, then optional user id and application token headers; authorization,
 * tenant and personalization headers are added only when their arguments are non-null.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

import com.akamai.botman.CYFMonitor;

import java.util.HashMap;
import java.util.UUID;

public class RetroFitUtils {

    /**
     * Generates a header containing uniqueId
     *
     * @param token
     * @return header
     */
    public static HashMap<String, Object> getHeaderMap(String token, String authorizationToken, String userId) {
        // The private builder takes user id first, so the arguments are swapped here;
        // getHeaderMap("t", null, "u") yields the base headers plus X-User-Guid u and
        // X-ApplicationAuthorizationToken t, with no Authorization.
        HashMap<String, Object> header = getHeaderMap(userId, token);
        if (authorizationToken != null) {
            header.put("Authorization", authorizationToken);
        }
        return header;
    }

    public static HashMap<String, Object> getHeaderMapForCartService(String token, String authorizationToken, String userId, String storeNumber) {
        HashMap<String, Object> header = getHeaderMap(userId, token);
        if(storeNumber!=null){
            header.put("X-Taltelin-Tenant", storeNumber);
        }
        if (authorizationToken != null) {
            header.put("Authorization", authorizationToken);
        }
        return header;
    }

    public static HashMap<String, Object> getHeaderMap(String token, String authorizationToken, String userId, String personalizationId) {
        HashMap<String, Object> header = getHeaderMap(userId, token);
        if (authorizationToken != null) {
            header.put("Authorization", authorizationToken);
        }

        if (personalizationId != null) {
            header.put("Personalization-ID", personalizationId);
        }

        return header;
    }

    public static HashMap<String, Object> getHeaderMap(String token) {
        // Resolves to the private two-argument builder with a null user id, so no X-User-Guid
        // header is added.
        return getHeaderMap(null, token);
    }

    private static HashMap<String, Object> getHeaderMap(String userId, String token) {

        HashMap<String, Object> headerMap = new HashMap<>();
        headerMap.put("X-Correlation-Id", UUID.randomUUID());
        headerMap.put("User-Agent", "optup/2.33.3/Android");
        headerMap.put("Accept", "application/json");
        headerMap.put("X-acf-sensor-data", CYFMonitor.getSensorData());

        if (userId != null) {
            headerMap.put("X-User-Guid", userId);
        }
        if (token != null) {
            headerMap.put("X-ApplicationAuthorizationToken", token);
        }
        return headerMap;
    }

}
