/*
 * Holds the device and session values sent with the system-information request and renders them as
 * a form body. SystemInformationPacket fills the fields through setters and then posts the result
 * of toQueryString.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.facade.ZalviriaSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Contains common request parameters and builds their query string.
 * Use setters to add new parameter values.
 *
 */
public final class RequestParams2 {
    private String userCode;
    private String screenResolution;
    private String operatingSystem;
    private String device;
    private String appVersion;
    private String bandwidth;
    private String carrier;
    private String sdkVersion;
    
    public RequestParams2() {
        
    }

    public final String toQueryString() {
        StringBuilder result = new StringBuilder(256);
        // Values go in unencoded in the fixed order uc, sr, mos, dev, appv, cn, bw, sdkv. An unset
        // field appears as the text null, for example uc=null&sr=360x640.
        result.append("uc=");
        result.append(userCode);
        result.append("&sr=");
        result.append(screenResolution);
        result.append("&mos=");
        result.append(operatingSystem);
        result.append("&dev=");
        result.append(device);
        result.append("&appv=");
        result.append(appVersion);
        result.append("&cn=");
        result.append(carrier);
        result.append("&bw=");
        result.append(bandwidth);
        result.append("&sdkv=");
        result.append(sdkVersion);
        
        // Append custom variables if present
        JSONObject vars = ZalviriaSDK.customVars();
        // customVars is left out entirely when the facade returns null or an empty JSON object.
        if (vars != null && vars.length() > 0) {
            String encoded = vars.toString();
            try {
                 // Only the custom variables are URL-encoded. If UTF-8 encoding throws, the raw
                 // JSON text set just above is appended instead.
                 encoded = URLEncoder.encode(vars.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Ignore
            }
            
            result.append("&customVars=" + encoded);
        }       
        
        return result.toString();
    }

    public final void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public final void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public final void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public final void setDevice(String device) {
        this.device = device;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public final void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    public final void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public final void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
