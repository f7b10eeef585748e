/*
 * Sends cart additions and removals to a cart service by UPC and reports the outcome through the
 * LiveData values isLoading, errorMsg, isUnAuthorized and onSuccess. Both single-product addToCart
 * overloads wrap the product and its position into one-element lists and hand them to the list
 * overload. That overload raises isLoading, syncs the basket, posts an AddToCartEvent on success,
 * and then publishes the products. removeFromCart follows the same loading, error and unauthorized
 * handling, but on success it only writes a debug log. Every callback in both requests resets
 * isLoading to false.
 */
package repository

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.taltelin.mobile.healthyshopper.analytics.events.common.ErrorEvent
import com.taltelin.mobile.healthyshopper.analytics.events.detail.AddToCartEvent
import com.taltelin.mobile.healthyshopper.analytics.events.detail.AddToCartEvent.EventItemIndex
import com.taltelin.mobile.healthyshopper.data.domain.CartResponse
import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage
import com.taltelin.mobile.healthyshopper.data.room.entities.Product
import com.taltelin.mobile.healthyshopper.data.room.repositories.BaseRepository
import com.taltelin.mobile.healthyshopper.service.retrofit.CartService
import com.taltelin.mobile.healthyshopper.service.retrofit.CartService.CartAction
import com.taltelin.mobile.healthyshopper.service.retrofit.HealthyShoppingRetrofit
import com.taltelin.mobile.healthyshopper.service.retrofit.ServiceCallback
import com.taltelin.mobile.util.SharedPreferenceUtils
import com.taltelin.mobile.util.StringUtils

/**
 *
 *
 * Repository that performs cart operations through [CartService].
 *
 */
class CartRepository(var application: Application) : BaseRepository(application) {
    /**
     * Set to the products that were sent only after an addition succeeds; removals and failures
     * never update it.
     */
    var onSuccess = MutableLiveData<List<Product>>()

    companion object {
        // Tag for the debug line written when a removal succeeds.
        const val LOG_TAG = "CartRepository"
    }

    /**
     * Adds to cart.
     *
     * @param feature  the feature
     * @param pageName the page name
     * @param event    the event
     * @param position the position
     * @param product  the product
     */
    fun addToCart(
        product: Product,
        feature: String,
        component: String,
        pageName: String,
        event: String,
        eventItemIndex: EventItemIndex?,
        position: Int,
        isBetterForYou: Boolean,
        isFavorite: Boolean,
        searchTerm: String?,
        searchType: String?,
        searchCategory: String?,
    ) {
        // Passes null for compareValue and -1 for compareDifference, so events from this overload
        // carry no comparison data.
        addToCart(
            listOf(product),
            feature,
            component,
            pageName,
            event,
            eventItemIndex,
            listOf(position),
            isBetterForYou,
            isFavorite,
            searchTerm,
            searchType,
            searchCategory,
            null,
            -1
        )
    }

    /**
     * Add to Cart
     *
     * @param product           the product
     * @param feature           the feature
     * @param pageName          the page name
     * @param event             the event
     * @param position          the position
     * @param compareValue      the compareValue
     * @param compareDifference the compareDifference
     * @param searchTerm        the search term
     * @param searchCategory    the search category
     * @param isFavorite        the isFavourite
     */
    fun addToCart(
        product: Product,
        feature: String,
        component: String,
        pageName: String,
        event: String,
        eventItemIndex: EventItemIndex?,
        position: Int,
        isBetterForYou: Boolean,
        isFavorite: Boolean,
        searchTerm: String?,
        searchType: String?,
        searchCategory: String?,
        compareValue: String?,
        compareDifference: Int,
    ) {
        // Differs from the overload above only in forwarding the caller's comparison values
        // instead of null and -1.
        addToCart(
            listOf(product),
            feature,
            component,
            pageName,
            event,
            eventItemIndex,
            listOf(position),
            isBetterForYou,
            isFavorite,
            searchTerm,
            searchType,
            searchCategory,
            compareValue,
            compareDifference
        )
    }

    /**
     * Adds to cart.
     *
     * @param component the component
     * @param feature  the feature
     * @param pageName the page name
     * @param event    the event
     * @param positions the position
     * @param products  the product
     */
    fun addToCart(
        products: List<Product>,
        feature: String,
        component: String,
        pageName: String,
        event: String,
        eventItemIndex: EventItemIndex?,
        positions: List<Int>?,
        isBetterForYou: Boolean,
        isFavorite: Boolean,
        searchTerm: String?,
        searchType: String?,
        searchCategory: String?,
        compareValue: String?,
        compareDifference: Int,
    ) {
        // Raised before the request; each of the three callbacks below lowers it again, so the UI
        // stays in a loading state until one of them runs.
        isLoading.value = true
        // A new CartService is built for every call; nothing is kept between requests.
        val cartService = CartService(
            HealthyShoppingRetrofit.provideMobileCartApi()
        )

        // Only the UPCs are sent, in the same order as products, which is the order the analytics
        // event later reports.
        cartService.syncBasket(
            application,
            products.map { it.upc },
            CartAction.ADDITION,
            object : ServiceCallback<CartResponse?> {
                override fun onSuccess(cartResponse: CartResponse?) {
                    /* Favorites log a single add-to-cart event covering the whole product list
                     * and their positions
                     */
                    if (feature == "favorites") {
                        // Posted even when cartResponse is null; the basket id is then null.
                        // Positions is passed as the whole list, which may be null.
                        AddToCartEvent(
                            context,
                            feature,
                            pageName,
                            component,
                            products,
                            SharedPreferenceUtils.getSelectedPreferenceFlags(application),
                            positions,
                            1,
                            event,
                            cartResponse?.basketId,
                            eventItemIndex
                        ).post()
                    } else {
                        // Outside favorites only the first product is reported, so products must
                        // be non-empty here, since products[0] throws on an empty list.
                        val product = products[0]

                        // With a null response no event is posted, yet onSuccess and isLoading
                        // below are still updated.
                        cartResponse?.let {
                            // Computed for the first product's UPC only; for a multi-product call
                            // the other products are not checked.
                            val initialAdd =
                                cartResponse.isInitialAdd(product.upc)
                            // The safe call skips the event when positions is null; a non-null
                            // empty list throws from get(0).
                            positions?.get(0)?.let { position ->
                                val preferenceFlags: List<String?>? = StringUtils.convertStringToList(
                                    product.preferencesString, ","
                                )

                                val selectedPreferenceFlags =
                                    SharedPreferenceUtils.getSelectedPreferenceFlags(application)

                                AddToCartEvent(
                                    context, feature, pageName, component,
                                    product.upc, product.cficDescription,
                                    isBetterForYou, product.mmmClass, product.healthScore,
                                    product.pricePaid, 1, position, event,
                                    cartResponse.basketId, preferenceFlags, selectedPreferenceFlags,
                                    compareValue, compareDifference, searchTerm, searchType,
                                    isFavorite, searchCategory, initialAdd
                                ).post()
                            }
                        }
                    }
                    // Runs after either branch, whether or not an event was posted, so observers
                    // see success even when analytics were skipped.
                    onSuccess.value = products
                    isLoading.value = false
                }

                override fun onError(errorMessage: ErrorMessage) {
                    // On failure onSuccess is left untouched, and an ErrorEvent tagged with the
                    // caller's component is posted.
                    errorMsg.value = errorMessage
                    isLoading.value = false
                    ErrorEvent(
                        component, errorMessage.url,
                        errorMessage.errorMessageForAdobe
                    ).post()
                }

                override fun onUnAuthorized(url: String) {
                    // Unlike onError, no analytics event is posted and errorMsg is not set.
                    isUnAuthorized.value = true
                    isLoading.value = false
                }
            })
    }

    /**
     * Removes from cart.
     *
     * @param component the component
     * @param products   the product
     */
    fun removeFromCart(
        products: List<Product>,
        component: String,
    ) {
        // Same request flow as addToCart, but with CartAction.DELETION and no onSuccess update.
        isLoading.value = true
        val cartService = CartService(
            HealthyShoppingRetrofit.provideMobileCartApi()
        )
        cartService.syncBasket(
            application,
            products.map { it.upc },
            CartAction.DELETION,
            object : ServiceCallback<CartResponse?> {
                // Success is only logged; no LiveData other than isLoading changes, so callers
                // cannot observe removals through onSuccess.
                override fun onSuccess(data: CartResponse?) {
                    Log.d(
                        LOG_TAG,
                        "---Product removed from cart--"
                    )
                    isLoading.value = false
                }

                override fun onError(errorMessage: ErrorMessage) {
                    errorMsg.value = errorMessage
                    isLoading.value = false
                    // Error reporting matches addToCart: errorMsg, isLoading and an ErrorEvent
                    // tagged with the caller's component.
                    ErrorEvent(
                        component, errorMessage.url,
                        errorMessage.errorMessageForAdobe
                    ).post()
                }

                override fun onUnAuthorized(url: String) {
                    isUnAuthorized.value = true
                    isLoading.value = false
                }
            })
    }
}
