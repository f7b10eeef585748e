/*
 * Keeps the server-side mobile cart in step with local changes and reads it back, calling the
 * mobile_cart endpoint with headers built from the user stored in shared preferences. syncBasket
 * turns a UPC list into a BasketRequest through one of two builders. Both syncBasket and getBasket
 * enqueue the call and sort the response into success, failed-operation error, HTTP error or
 * transport failure. The request URL is captured before enqueueing so each error passed to the
 * callback carries it. Both public paths read the stored user without a null check, so a signed-in
 * user must be saved first.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

import android.content.Context;
import android.util.Log;

import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.environment.MobileEnvironmentHolder;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.BasketItem;
import com.taltelin.mobile.healthyshopper.data.domain.BasketItemType;
import com.taltelin.mobile.healthyshopper.data.domain.BasketRequest;
import com.taltelin.mobile.healthyshopper.data.domain.CartResponse;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.CommonUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartService {
    private static final String LOG_TAG = CartService.class.getSimpleName();

    /**
     * Resolved once at class load from the shared mobile environment; its decrypted token goes
     * into the header of each cart request.
     */
    private static MobileEnvironment.MobileEndpoint endpoint = MobileEnvironmentHolder.getInstance().getMobileEnvironment()
            .findEndpointByName("mobile_cart");

    private HealthyShoppingRetrofit.MobileCartApi mobileCartApi;

    /**
     * syncBasket only tests for ADDITION, so DELETION and UPDATE both produce a deletion request.
     */
    public enum CartAction {
        ADDITION, DELETION, UPDATE
    }

    /**
     * Constructor
     * @param mobileCartApi The mobile cart retrofit api
     */
    public CartService(HealthyShoppingRetrofit.MobileCartApi mobileCartApi) {
        this.mobileCartApi = mobileCartApi;
    }

    /**
     * Wraps the single UPC in a one-element list and delegates to the list overload.
     */
    public void syncBasket(final Context context, String upc, CartAction cartAction, final ServiceCallback<CartResponse> callback) {
        syncBasket(context, Collections.singletonList(upc), cartAction, callback);
    }

    /**
     * Syncs the given upcs with the mobile cart: added for ADDITION, deleted for any other action.
     */
    public void syncBasket(final Context context, List<String> upcList, CartAction cartAction, final ServiceCallback<CartResponse> callback) {

        // The user is dereferenced below for its id and card banner, so a null user ends in a
        // NullPointerException before any request is made.
        final User user = SharedPreferenceUtils.getUserObject(context);
        BasketRequest basketRequest = null;
        if (cartAction == CartAction.ADDITION) {
            // Each UPC is added with quantity 1, so a list of three UPCs becomes three separate
            // adds.
            basketRequest = buildSimpleBasketAddition(upcList, 1);
        } else {
            basketRequest = buildSimpleBasketDeletion(upcList);
        }

        // Unlike getBasket, this header map also carries the server banner key looked up from the
        // user's card banner.
        Call<CartResponse> call = mobileCartApi.syncBasket(
                RetroFitUtils.getHeaderMapForCartService(endpoint.getDecryptedToken(), null, user.getId(),
                        Banners.getBanner(user.getCardBanner()).serverBannerKey), basketRequest);

        String url = call.request().url().toString();
        call.enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                // This is the default text for any non-401 HTTP error; the 401 path overwrites it,
                // and the successful branches never use it.
                String error = context.getString(R.string.error_generic_with_reason, "Unknown error adding to cart.");
                if (response.isSuccessful()) {
                    CartResponse cartResponse = response.body();

                    // onSuccess fires when at least one item comes back. Otherwise the first
                    // failed operation, if any, becomes the error, reported with the status of the
                    // successful response; with no failed operations the empty cart is a success.
                    if (cartResponse != null && cartResponse.getItems().size() > 0) {
                        if (callback != null) {
                            callback.onSuccess(cartResponse);
                        }
                    } else if (cartResponse != null && cartResponse.getFailedOperations() != null && cartResponse.getFailedOperations().size() > 0) {
                        String failureMsg = cartResponse.getFailedOperations().get(0).toString();
                        Log.e(LOG_TAG, url + ": " + failureMsg);
                        if (callback != null) {
                            callback.onError(CommonUtils.createErrorMessage(url, context.getString(R.string.error_generic_with_reason, failureMsg),
                                    response.code(), true));
                        }
                    } else if (cartResponse != null) {
                        if (callback != null) {
                            callback.onSuccess(cartResponse);
                        }
                    }
                } else {
                    // The error body is only logged here; onError gets the fixed text from above,
                    // not this body.
                    String errorMsg = "";
                    try {
                        errorMsg = response.errorBody().string();
                        Log.e(LOG_TAG, errorMsg);
                    } catch (Exception e) {
                        Log.e(LOG_TAG, e.getMessage(), e);
                    }

                    // Only a 401 turns reporting off, and it still reaches onError after
                    // onUnAuthorized.
                    boolean shouldReport = true;
                    if (callback != null) {
                        if (response.code() == 401) {
                            shouldReport = false;
                            error = "401 UnAuthorized";
                            callback.onUnAuthorized(url);
                        }
                        callback.onError(CommonUtils.createErrorMessage(url, error , response.code(),
                                shouldReport));
                    }
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                // When no response arrives at all, for example on a network failure, the callback
                // gets a 503 with the generic message.
                Log.e(LOG_TAG, "Error adding to cart", t);
                if (callback != null) {
                    callback.onError(CommonUtils
                            .createErrorMessage(url, context.getString(R.string.error_generic), 503, true));
                }
            }
        });
    }

    /**
     * @param upcList list of upc that needs to be added
     * @param quantity quantity for each upc.
     */
    private BasketRequest buildSimpleBasketAddition(List<String> upcList, int quantity) {
        List<BasketItem> adds = new ArrayList<>();
        for (String upc : upcList) {
            BasketItem basketItem = new BasketItem();
            basketItem.setUpc(upc);
            basketItem.setQuantity(quantity);
            basketItem.setAllowSubstitutes(false);
            basketItem.setItemType(BasketItemType.CurbSide.toString());
            adds.add(basketItem);
        }

        BasketRequest basketRequest = new BasketRequest();
        basketRequest.setAdds(adds);
        basketRequest.setUpdates(Collections.<BasketItem>emptyList());
        basketRequest.setDeletes(Collections.<String>emptyList());

        return basketRequest;
    }

    /**
     * The UPC list itself becomes the delete list, with empty adds and updates, so no quantity or
     * item type is sent for a deletion.
     */
    private BasketRequest buildSimpleBasketDeletion(List<String> upcList) {
        BasketRequest basketRequest = new BasketRequest();
        basketRequest.setAdds(Collections.<BasketItem>emptyList());
        basketRequest.setUpdates(Collections.<BasketItem>emptyList());
        basketRequest.setDeletes(upcList);

        return basketRequest;
    }

    /**
     * Reads the current cart for the stored user, using a header map with the user id but no
     * banner key. Responses are sorted as in syncBasket with two exceptions: failed operations
     * reach onError with reporting off, and a non-401 HTTP error replaces the error body with a
     * basket-specific reason.
     */
    public void getBasket(final Context context, final ServiceCallback<CartResponse> callback) {
        final User user = SharedPreferenceUtils.getUserObject(context);
        Call<CartResponse> call = mobileCartApi.getBasket(RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken(), null, user.getId()));

        String url = call.request().url().toString();
        call.enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (response.isSuccessful()) {
                    CartResponse cartResponse = response.body();

                    // A non-empty item list wins even when failed operations are also present;
                    // otherwise only the first failed operation is shown.
                    if (cartResponse != null && cartResponse.getItems().size() > 0) {
                        if (callback != null) {
                            callback.onSuccess(cartResponse);
                        }
                    } else if (cartResponse != null && cartResponse.getFailedOperations() != null && cartResponse.getFailedOperations().size() > 0) {
                        String failureMsg = cartResponse.getFailedOperations().get(0).toString();
                        Log.e(LOG_TAG, url + ": " + failureMsg);
                        if (callback != null) {
                            callback.onError(CommonUtils.createErrorMessage(url, context.getString(R.string.error_generic_with_reason, failureMsg),
                                    response.code(), false));
                        }
                    } else if (cartResponse != null) {
                        if (callback != null) {
                            callback.onSuccess(cartResponse);
                        }
                    }
                } else {
                    String errorMsg = "";
                    try {
                        errorMsg = response.errorBody().string();
                        Log.e(LOG_TAG, errorMsg);
                    } catch (Exception e) {
                        Log.e(LOG_TAG, e.getMessage(), e);
                    }

                    boolean shouldReport = true;
                    if (callback != null) {
                        // On a 401 the raw error body text is forwarded to onError; any other code
                        // gets the fixed basket-reading reason instead.
                        if (response.code() == 401) {
                            shouldReport = false;
                            callback.onUnAuthorized(url);
                        } else {
                            errorMsg = context.getString(R.string.error_generic_with_reason, "Unknown error reading the basket.");
                        }
                        callback.onError(CommonUtils.createErrorMessage(url, errorMsg, response.code(),
                                shouldReport));
                    }
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                // Transport failures are reported as a 503 with the generic message, the same as
                // in syncBasket.
                Log.e(LOG_TAG, "Error getting basket", t);
                if (callback != null) {
                        callback.onError(CommonUtils
                                .createErrorMessage(url, context.getString(R.string.error_generic), 503, true));
                    }
            }
        });
    }
}
