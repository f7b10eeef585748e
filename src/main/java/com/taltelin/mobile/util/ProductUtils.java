/*
 * Static helpers that turn Product rows into display strings and decide which products need fresh
 * data. Price and size strings come from string resources and hide values that are zero or below.
 * The two price helpers also read the stored user from SharedPreferenceUtils, so signed-out
 * shoppers see a sign-in prompt or nothing. The staleness checks flag a product when its
 * description or image is missing, its cacheTime has already passed, or its version is null or
 * below the minimum that OptUPVariable reports. buildMissingProductUpcLists runs a similar test
 * against the DAO and splits the results into batches of BATCH_SIZE. The remaining helpers sort
 * products, map score labels to colours and unwrap ProductWithHeart rows.
 */
package com.taltelin.mobile.util;

import android.content.Context;
import android.text.TextUtils;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.OptUPVariable;
import com.taltelin.mobile.healthyshopper.data.room.dao.ProductDao;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.views.ProductWithHeart;
import com.taltelin.mobile.user.domain.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ProductUtils {
    private static final int BATCH_SIZE = 10;

    public enum MMMEnum {
        MINIMIZE,
        MODERATE,
        MAINTAIN
    }

    public static String getSizeAndPriceString(Context context, Product product) {
        String pricePerServing = context.getString(R.string.home_row_price_per_serving, product.pricePaid);

        String sizeForServing = context.getString(R.string.home_row_product_size, String.valueOf(product.itemSize),
                TextUtils.isEmpty(product.itemMeasure) ? context.getString(R.string.no_item_measure) : product.itemMeasure);

        StringBuilder sizeTextBuilder = new StringBuilder();
        // Size text comes first, then " | ", then the price text. A size of 0 drops both the size
        // and the separator, and a zero size and price together give "".
        if (product.itemSize > 0) {
            sizeTextBuilder.append(sizeForServing);
        }
        if (product.pricePaid > 0) {
            sizeTextBuilder.append(product.itemSize > 0 ? " | " : "").append(pricePerServing);
        }
        return sizeTextBuilder.toString();
    }

    public static String getPriceStringForDiscover(Context context, Product product) {
        User user = SharedPreferenceUtils.getUserObject(context);

        String pricePerServing = context.getString(R.string.home_row_price_per_serving, product.pricePaid);
        // Signed-out users always get the sign-in prompt, even when a price exists; signed-in
        // users see the price only when it is above 0.
        if (user == null) {
            pricePerServing = context.getString(R.string.discover_page_sign_in_for_price);
        } else {
            pricePerServing = product.pricePaid > 0 ? pricePerServing : "";
        }
        return pricePerServing;
    }

    public static String getPriceStringForProductLists(Context context, Product product) {
        User user = SharedPreferenceUtils.getUserObject(context);
        String pricePerServing = context.getString(R.string.home_row_price_per_serving, product.pricePaid);
        // Unlike the discover variant, a signed-out user gets an empty string rather than a
        // prompt.
        pricePerServing = (user == null || product.pricePaid <= 0) ? "" : pricePerServing;
        return pricePerServing;
    }

    /**
     * Returns list of upc given list of products.
     */
    public static List<String> getUPCs(List<Product> products) {
        List<String> upcs = new ArrayList<>();
        for (Product product : products) {
            upcs.add(product.upc);
        }
        return upcs;
    }

    /**
     * Returns all the upcs whose CFIC information (image, description) is missing or expired,
     * or whose product version is outdated.
     */
    public static List<String> getUpcToFetch(OptUPVariable data, List<Product> products) {
        List<String> upcs = new ArrayList<>();
        for (Product product : products) {
            // Products without a upc are never requested.
            if (!TextUtils.isEmpty(product.upc)) {
                // cacheTime works as an expiry timestamp: the product is stale once the current
                // time passes it. The null check on version must come before the comparison, or
                // unboxing a null version would throw.
                if (TextUtils.isEmpty(product.cficDescription) || TextUtils.isEmpty(product.cficImage) || (System.currentTimeMillis() - product.cacheTime) > 0
                        || product.version == null || product.version < data.getMinimumProductVersion()) {
                    upcs.add(product.upc);
                }
            }
        }
        return upcs;
    }

    public static List<Product> sortByHealthScore(List<Product> products) {
        // Sorts the given list in place, highest healthScore first, and returns the same list
        // object.
        Collections.sort((List<Product>) products,
                (product1, product2) -> Float.compare(product2.healthScore, product1.healthScore));
        return products;
    }

    /**
     * Build the lists of products which need updates partitioned in sub lists of size BATCH_SIZE
     */
    public static List<List<String>> buildMissingProductUpcLists(ProductDao productDao, Collection<Product> products) {
        List<List<String>> missingProducts = new ArrayList<>();

        // Starts with one empty batch, so when nothing is missing the result is a list holding a
        // single empty list.
        missingProducts.add(new ArrayList<>());
        int batch = 0;

        for (Product product : products) {
            // One DAO lookup per product. A missing row, an empty description or a passed expiry
            // triggers a fetch; unlike isProductExpired, the version is not checked.
            Product cached = productDao.findByUpc(product.upc);
            if (cached == null
                    || org.apache.commons.lang3.StringUtils.isEmpty(cached.cficDescription)
                    || (System.currentTimeMillis() - cached.cacheTime) > 0) {

                // A new batch opens only when the current one is full, so 23 misses give batches
                // of 10, 10 and 3.
                if (missingProducts.get(batch).size() >= BATCH_SIZE) {
                    batch++;
                    missingProducts.add(new ArrayList<>());
                }
                missingProducts.get(batch).add(product.upc);
            }
        }
        return missingProducts;
    }

    public static boolean isProductExpired(OptUPVariable data, Product cached) {
        // Same test as getUpcToFetch minus the image check, with a null row also counting as
        // expired.
        if (cached == null ||
                TextUtils.isEmpty(cached.cficDescription) ||
                (System.currentTimeMillis() - cached.cacheTime) > 0 ||
                cached.version == null || cached.version < data.getMinimumProductVersion()) {
            return true;
        }
        return false;
    }

    public static int getColorRes(String healthscore) {
        // Enum names are matched case-insensitively: "minimize" and "MODERATE" get their colours,
        // and null or empty gets the disabled colour. Every other value, including "MAINTAIN" and
        // unknown text, gets the maintain colour.
        return (MMMEnum.MINIMIZE.toString().equalsIgnoreCase(healthscore)) ? R.color.score_minimize :
                (MMMEnum.MODERATE.toString().equalsIgnoreCase(healthscore)) ? R.color.score_moderate :
                        (TextUtils.isEmpty(healthscore) ? R.color.score_disable : R.color.score_maintain);
    }

    private static Product getProductFromProductWithHeat(ProductWithHeart productWithHeart) {
        // Copies the heart value onto the wrapped Product and returns that same instance, so the
        // wrapper's product is modified.
        Product product = productWithHeart.product;
        product.heart = productWithHeart.heart;
        return product;
    }

    public static List<Product> extractProducts(List<ProductWithHeart> productWithHearts) {
        List<Product> productList = new ArrayList<>();
        for (ProductWithHeart productWithHeart : productWithHearts) {
            productList.add(getProductFromProductWithHeat(productWithHeart));
        }
        return productList;
    }

    public static String getProductImage(Product product) {
        // Falls back to the small image only when the full image is null or empty.
        return TextUtils.isEmpty(product.cficImage) ? product.cficSmallImage : product.cficImage;
    }
}
