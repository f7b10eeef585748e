package com.taltelin.mobile.healthyshopper.util;

import android.text.TextUtils;

import com.taltelin.mobile.healthyshopper.R;

/**
 * This enumeration contains the Taltelin banners HealthyShopper supports.
 */
public enum Banners {
    /**
     * Declared first. getBanner falls back to this constant when neither a name nor a server key
     * matches.
     */
    TALTELIN(
            "Taltelin",
            "taltelin.com",
            "Taltelin",
            R.drawable.ic_logo_taltelin,
            true,
            "Plus Card",
            "com.taltelin.mobile",
            "taltelin",
            "taltelin"
    ),
    FREDMEYER(
            "Fred Meyer",
            "fredmeyer.com",
            "FredMeyer",
            R.drawable.ic_logo_fredmeyer,
            true,
            "Rewards Card",
            "com.fredmeyer.mobile",
            "fredmeyer",
            "fredmeyer"
    ),
    BAKERSPLUS(
            "Baker's",
            "bakersplus.com",
            "BakersPlus",
            R.drawable.ic_logo_bakers,
            true,
            "Plus Card",
            "com.bakersplus.mobile",
            "bakersplus",
            "bakersplus"
    ),
    CITYMARKET(
            "City Market",
            "citymarket.com",
            "CityMarket",
            R.drawable.ic_logo_citymarket,
            true,
            "Value Card",
            "com.citymarket.mobile",
            "citymarket",
            "citymarket"
    ),
    DILLONS(
            "Dillons",
            "dillons.com",
            "Dillons",
            R.drawable.ic_logo_dillons,
            true,
            "Plus Card",
            "com.dillons.mobile",
            "dillons",
            "dillons"
    ),
    /**
     * This constant and FOODSCO are the only two without WYW link support.
     */
    FOOD4LESS(
            "Food4Less",
            "food4less.com",
            "Food4Less",
            R.drawable.ic_logo_food4less,
            false,
            "Rewards Card",
            "com.food4less.mobile",
            "food4less",
            "food4less"
    ),
    /**
     * The site uses .net, so the package name starts with the reversed domain, net.foodsco.
     */
    FOODSCO(
            "Foods Co",
            "foodsco.net",
            "FoodsCo",
            R.drawable.ic_logo_foodsco,
            false,
            "Rewards Card",
            "net.foodsco.mobile",
            "foodsco",
            "foodsco"
    ),
    FRYSFOOD(
            "Fry's",
            "frysfood.com",
            "FrysFood",
            R.drawable.ic_logo_frys,
            true,
            "V.I.P Card",
            "com.frysfood.mobile",
            "frysfood",
            "frysfood"
    ),
    GERBES(
            "Gerbes",
            "gerbes.com",
            "Gerbes",
            R.drawable.ic_logo_gerbes,
            true,
            "Plus Card",
            "com.gerbes.mobile",
            "gerbes",
            "gerbes"

    ),
    JAYCFOODS(
            "JayC",
            "jaycfoods.com",
            "jaycfoods",
            R.drawable.ic_logo_jayc,
            true,
            "Plus Card",
            "com.jaycfoods.mobile",
            "jaycfoods",
            "jaycfoods"
    ),
    KINGSOOPERS(
            "King Soopers",
            "kingsoopers.com",
            "kingsoopers",
            R.drawable.ic_logo_kingsoopers,
            true,
            "Sooper Card",
            "com.kingsoopers.mobile",
            "kingsoopers",
            "kingsoopers"
    ),
    METROMARKET(
            "Metro Market",
            "metromarket.net",
            "metromarket",
            R.drawable.ic_logo_metromarket,
            true,
            "Fresh Perks Card",
            "net.metromarket.mobile",
            "metromarket",
            "metromarket"
    ),
    /**
     * This is the only constant whose deep link schema (with a hyphen) differs from its server
     * banner key. The two values are not interchangeable here.
     */
    PAYLESS(
            "Pay Less",
            "pay-less.com",
            "Payless",
            R.drawable.ic_logo_payless,
            true,
            "Plus Card",
            "com.payless.mobile",
            "pay-less",
            "payless"
            ),
    /**
     * bannerKey casing varies between constants, so it cannot be derived from the constant name.
     */
    PICKNSAVE(
            "Pick 'n Save",
            "picknsave.com",
            "picknsave",
            R.drawable.ic_logo_picknsave,
            true,
            "Fresh Perks Card",
            "com.picknsave.mobile",
            "picknsave",
            "picknsave"
    ),
    QFC(
            "QFC",
            "qfc.com",
            "qfc",
            R.drawable.ic_logo_qfc,
            true,
            "Advantage Card",
            "com.qfc.mobile",
            "qfc",
            "qfc"
    ),
    RALPHS(
            "Ralphs",
            "ralphs.com",
            "Ralphs",
            R.drawable.ic_logo_ralphs,
            true,
            "Rewards Card",
            "com.ralphs.mobile",
            "ralphs",
            "ralphs"
    ),
    SMITHSFOODANDDRUG(
            "Smith's",
            "smithsfoodanddrug.com",
            "smithsfoodanddrug",
            R.drawable.ic_logo_smiths,
            true,
            "Fresh Values Rewards Card",
            "com.smithsfoodanddrug.mobile",
            "smithsfoodanddrug",
            "smithsfoodanddrug"
    );

    /**
     * The display name to show users.
     */
    public final String displayName;

    /**
     * This is the URL of the banner itself. This is not an API URL, rather the root URL for the
     * banner.
     */
    public final String bannerUrl;

    /**
     * This is the key associated with the banner in the API integrations.
     */
    public final String bannerKey;

    /**
     * The resource ID of the logo.
     */
    public final int logoResourceId;

    /**
     * True if this banner has WYW link support.
     */
    public final boolean hasWYWLinkSupport;

    /**
     * This is the displayed name of the Taltelin loyalty card program associated to this banner.
     */
    public final String loyaltyCardProgramName;

    /**
     * This is the package name of the native application for each of the banners.
     */
    public final String packageName;

    /**
     * This is the schema we use for deep linking into native applications.
     */
    public final String deeplinkSchema;

    /**
     * This is the banner key returned by the server.
     */
    public final String serverBannerKey;

    /**
     * Every constant must pass nine values in exactly this order. Most are Strings, so swapping
     * two of them still compiles and only shows up at runtime.
     */
    Banners(
            String displayName,
            String bannerUrl,
            String bannerKey,
            int logoResourceId,
            boolean hasWYWLinkSupport,
            String loyaltyCardProgramName,
            String packageName,
            String deeplinkSchema,
            String serverBannerKey) {
        this.displayName = displayName;
        this.bannerUrl = bannerUrl;
        this.bannerKey = bannerKey;
        this.logoResourceId = logoResourceId;
        this.hasWYWLinkSupport = hasWYWLinkSupport;
        this.loyaltyCardProgramName = loyaltyCardProgramName;
        this.packageName = packageName;
        this.deeplinkSchema = deeplinkSchema;
        this.serverBannerKey = serverBannerKey;
    }

    /**
     * Returns the display name, so string concatenation and list adapters show it. name() still
     * gives the constant name that getBanner expects.
     */
    @Override
    public String toString() {
        return displayName;
    }

    /**
     * Accepts a string that contains ${banner} tokens to be substituted with current banner
     * details.
     *
     * @param someText - String to Substitute
     * @return - Substituted String
     */
    public String bannerize(String someText) {
        // A null or empty input yields an empty string, never null.
        if (TextUtils.isEmpty(someText)) {
            return "";
        }

        // Only these two tokens are replaced, and any other ${...} text is left as is. For
        // example, "Open ${banner.label}" becomes "Open " followed by displayName.
        return someText
                .replace("${banner.schema}", deeplinkSchema)
                .replace("${banner.label}", displayName);
    }

    /**
     * Returns the appropriate {@link Banners} instance based on the given banner key.
     *
     * @param banner The banner to convert to a {@link Banners} instance.
     * @return The corresponding {@link Banners} instance
     */
    public static Banners getBanner(String banner) {
        // Matches the exact, case-sensitive constant name, or else the key the server gives.
        try {
            return Banners.valueOf(banner);
        } catch (IllegalArgumentException e) {
            for (Banners known : values()) {
                if (known.serverBannerKey.equals(banner)) {
                    return known;
                }
            }
            // Found no matching banner, so we default to Taltelin
            return Banners.TALTELIN;
        }
    }
}
