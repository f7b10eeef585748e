/*
 * Holds remote settings with defaults. Each field maps to a JSON name through SerializedName. The
 * link getters fill the {BannerWebsite} placeholder from a Banners value, so callers get a
 * finished link for their banner.
 */
package com.taltelin.mobile.healthyshopper.data.domain;

import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.healthyshopper.util.Banners;

public class OptUPVariable {
    /**
     * The field initializers act as defaults: Gson keeps them when the JSON lacks a field, because
     * the class has a no-arg constructor.
     */
    @SerializedName("min_product_version")
    private int minimumProductVersion = 4;
    @SerializedName("change_store_link")
    private String changeStoreLink = "https://www.{BannerWebsite}/account/emailSubscriptions";
    @SerializedName("connect_with_dietitian_link")
    private String connectWithDietitian = "https://www.thelittleclinic.com/dietitian?cid=mobile_optup_scheduledietician";
    @SerializedName("wellness_your_way_link")
    private String wellnessYourWayLink = "https://www.{BannerWebsite}/d/wellnessyourway?cid=mobile_optup_wyw-learnmore";
    @SerializedName("feature_enabled_free_telenutrition")
    private boolean enableTelenutrition = false;

    public int getMinimumProductVersion() {
        return minimumProductVersion;
    }

    public void setMinimumProductVersion(int minimumProductVersion) {
        this.minimumProductVersion = minimumProductVersion;
    }

    /**
     * String.replace swaps every occurrence of the placeholder for b.bannerUrl; a template without
     * the placeholder comes back unchanged.
     */
    public String getChangeStoreLink(Banners b) {
        return changeStoreLink.replace("{BannerWebsite}", b.bannerUrl);
    }

    /**
     * Only the template is stored; the banner URL is applied on each read.
     */
    public void setChangeStoreLink(String changeStoreLink) {
        this.changeStoreLink = changeStoreLink;
    }

    /**
     * Returned as stored, with no placeholder substitution.
     */
    public String getConnectWithDietitian() {
        return connectWithDietitian;
    }

    public boolean isEnableTelenutrition() {
        return enableTelenutrition;
    }

    /**
     * Banners without WYW link support fall back to TALTELIN, so the link always points at a
     * supported site.
     */
    public String getWellnessYourWayLink(Banners banner) {
        if (!banner.hasWYWLinkSupport) {
            banner = Banners.TALTELIN;
        }
        return wellnessYourWayLink.replace("{BannerWebsite}", banner.bannerUrl);
    }
}
