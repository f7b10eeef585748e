package com.zalviria.sdk;

import android.util.Base64;

import com.zalviria.sdk.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only the CDN base follows datacenter changes. The API base changes only through setApiUrl.
 */
public final class DatacenterConfig {
    Lazy2<Logger> logger;
    private String cdnUrl = host("cdn4", "https://cdn4.vendor.example/");
    private String apiUrl = host("s", "https://s.vendor.example");

    /**
     * The base of one of the SDK's hosts. The system property "zalviria.host.NAME" (NAME being
     * cdn4, cdn5 or s) points it elsewhere, e.g. at a study server on this machine; without it the
     * SDK's own address is used.
     */
    private static String host(String name, String url) {
        return System.getProperty("zalviria.host." + name, url);
    }

    /**
     * "2" selects the second CDN, and any other code falls back to the default. A null datacenter
     * throws NullPointerException.
     */
    private static String cdnForDatacenter(String datacenter) {
        if (datacenter.equalsIgnoreCase("1")) {
            return host("cdn4", "https://cdn4.vendor.example/");
        }
        if (datacenter.equalsIgnoreCase("2")) {
            return host("cdn5", "https://cdn5.vendor.example/");
        }
        return host("cdn4", "https://cdn4.vendor.example/");
    }

    // Takes the trailing digits of the Base64-decoded value; defaults to "1"
    private static String parseDatacenterCode(String encoded) {
        try {
            // Decode or charset errors are swallowed. For example, a value decoding to "abc12"
            // yields "12", which cdnForDatacenter maps to the default.
            Matcher matcher = Pattern.compile("\\d+$").matcher(new String(Base64.decode(encoded, 0), "UTF-8"));
            if (matcher.find()) {
                return matcher.group();
            }
        } catch (Exception e) {
        }
        return "1";
    }

    public final String getCdnUrl() {
        return this.cdnUrl;
    }

    public final void setDatacenter(String datacenter) {
        this.logger.get().info("UZDatacenters", "L09E006", "Changing datacenter to: " + datacenter);
        this.cdnUrl = cdnForDatacenter(datacenter);
    }

    public final String getApiUrl() {
        return this.apiUrl;
    }

    public final void setDatacenterFromResponse(String encoded) {
        this.cdnUrl = cdnForDatacenter(parseDatacenterCode(encoded));
    }

    public final void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }
}
