/*
 * Shows two products side by side, ordered by health score, and lets the user favorite either one
 * or add it to a cart. onCreate gets the view model and builds the nutrition-fact fragment from
 * the same arguments. onViewCreated reads two UPCs from the arguments, observes their details, and
 * when exactly two arrive stores the higher-scoring one as product1 and the other as product2
 * before binding both cards. Button clicks come back through onClick with the ProductWithHeart
 * held in each view's tag. The cart repository's LiveData drive the loading spinner, the error and
 * undo snackbars and logout.
 */
package comparison

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.taltelin.mobile.healthyshopper.R
import com.taltelin.mobile.healthyshopper.analytics.events.detail.AddToFavoritesEvent
import com.taltelin.mobile.healthyshopper.analytics.events.detail.RemoveFromFavoritesEvent
import com.taltelin.mobile.healthyshopper.data.room.entities.Product
import com.taltelin.mobile.healthyshopper.data.room.views.ProductWithHeart
import com.taltelin.mobile.healthyshopper.databinding.FragmentProductComparisonBinding
import com.taltelin.mobile.healthyshopper.databinding.ItemComparisonProductBinding
import com.taltelin.mobile.healthyshopper.ui.BaseFragment
import com.taltelin.mobile.healthyshopper.ui.TagUiHelper
import com.taltelin.mobile.healthyshopper.util.Banners
import com.taltelin.mobile.user.domain.User
import com.taltelin.mobile.util.ProductUtils
import com.taltelin.mobile.util.SharedPreferenceUtils
import com.taltelin.mobile.util.StringUtils
import com.squareup.picasso.Picasso
import java.util.ArrayList
import kotlin.math.roundToInt

/**
 * Acts as the single click listener for both cards' save and add-to-cart buttons; onClick tells
 * them apart only by view id.
 */
class ComparisonFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: FragmentProductComparisonBinding
    private lateinit var comparisonViewModel: ComparisonViewModel
    /**
     * Created once in onCreate and reused on every bindProducts call, so each rebind replaces the
     * container with this same instance.
     */
    private lateinit var comparisonNutritionFactFragment: ComparisonNutritionFactFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        comparisonViewModel = ViewModelProviders.of(this)
            .get(ComparisonViewModel::class.java)
        // Gets the same arguments bundle as this fragment, so it sees the same UPC extras.
        comparisonNutritionFactFragment = ComparisonNutritionFactFragment.newInstance(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment system attaches the returned root itself.
        binding = (DataBindingUtil.inflate(inflater, R.layout.fragment_product_comparison,
            container,
            false) as FragmentProductComparisonBinding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeToRefresh.setColorSchemeResources(R.color.colorAccent)
        // Pulling to refresh is turned off; the indicator serves only as a loading spinner driven
        // by isLoading below.
        binding.swipeToRefresh.isEnabled = false

        // Both arguments!! and getProductUPCs throw if the bundle or either UPC extra is missing,
        // so the fragment must be created through newInstance with both UPCs set.
        getProductUPCs(arguments!!)
            .run {
                // Inside run, this is the UPC list, which is why the lifecycle owner is reached
                // through this@ComparisonFragment.
                comparisonViewModel
                    .getProductDetails(this)
                    .observe(this@ComparisonFragment.viewLifecycleOwner, Observer {
                        // Lists of any other size are ignored, so the cards stay unbound until a
                        // two-item list arrives.
                        if (it.size == 2) {
                            // Ties fall to the else branch: scores 80 and 60 make it[0] product1,
                            // while 70 and 70 make it[1] product1 and it[0] product2.
                            comparisonViewModel.product1 = if (it[0].product.healthScore > it[1].product.healthScore) {
                                comparisonViewModel.product2 = it[1]
                                it[0]
                            } else {
                                comparisonViewModel.product2 = it[0]
                                it[1]
                            }
                            bindProducts()
                        }
                    })
            }

        comparisonViewModel
            .cartRepository
            .errorMsg
            .observe(
                this@ComparisonFragment.viewLifecycleOwner,
                Observer { message ->
                    Snackbar.make(binding.swipeToRefresh, message.getMessage(), Snackbar.LENGTH_LONG).show()
                }
            )
        // Assumes the host activity is a ComparisonActivity; finishWithLogout receives the refresh
        // layout as its view.
        comparisonViewModel.cartRepository.isUnAuthorized
            .observe(
                this@ComparisonFragment.viewLifecycleOwner,
                Observer {
                    activity?.run {
                        (this as ComparisonActivity).finishWithLogout(binding.swipeToRefresh)
                    }
                }
            )
        comparisonViewModel.cartRepository.isLoading
            .observe(
                this@ComparisonFragment.viewLifecycleOwner,
                Observer {
                    binding.swipeToRefresh.isRefreshing = it
                }
            )
        // Uses user!!, so it relies on a signed-in user whenever a cart add succeeds; bindProducts
        // shows the add-to-cart buttons only when the user is non-null.
        comparisonViewModel.cartRepository
            .onSuccess
            .observe(
                this@ComparisonFragment.viewLifecycleOwner,
                Observer { products ->
                    showSnackBarAddToCart(comparisonViewModel.user!!, products)
                }
            )
    }

    /**
     * Needs product1 and product2 already set by the observer in onViewCreated, and runs again on
     * every two-item emission.
     */
    private fun bindProducts() {
        comparisonViewModel.user.let { user ->
            val isUserAvailable = user != null

            // Swaps the nutrition-fact fragment into its container under FRAGMENT_TAG on each
            // bind, so repeated binds leave one instance there.
            fragmentManager?.run {
                beginTransaction()
                    .replace(R.id.nutrition_fact_container,
                        comparisonNutritionFactFragment,
                        FRAGMENT_TAG)
                    .commit()
            }

            //Bind the product 1 (higher score product)
            with(comparisonViewModel.product1.product) {
                binding.productCard1.productDescription.setText(cficDescription)
                binding.productCard1.price.text = ProductUtils.getPriceStringForDiscover(context, this)
                // Rounds to the nearest whole number for display, e.g. 72.4 shows as 72 and 72.5
                // as 73.
                binding.productCard1.score.text = healthScore.roundToInt().toString()
                binding.productCard1.score.setTextColor(ContextCompat.getColor(context!!,
                    ProductUtils.getColorRes(mmmClass)))
                Picasso.get().load(cficSmallImage).placeholder(R.drawable.no_photo_small).noFade()
                    .into(binding.productCard1.productImage)
                binding.productCard1.addToCartButton.visibility = if (isUserAvailable) View.VISIBLE else View.GONE
            }

            // The tags carry the ProductWithHeart that onClick reads back, so a click acts on the
            // product bound at the time.
            binding.productCard1.saveToFav.tag = comparisonViewModel.product1
            binding.productCard1.addToCartButton.tag = comparisonViewModel.product1
            binding.productCard1.saveToFav.setOnClickListener(this)
            binding.productCard1.addToCartButton.setOnClickListener(this)
            // The label and icon follow the heart flag as loaded; this is the only place they
            // change.
            updateFavoriteButton(binding.productCard1,
                comparisonViewModel.product1.heart)

            //Bind the product 2 (lower score product)
            with(comparisonViewModel.product2.product) {
                binding.productCard2.productDescription.setText(cficDescription)
                binding.productCard2.price.text = ProductUtils.getPriceStringForDiscover(context, this)
                binding.productCard2.score.text = healthScore.roundToInt().toString()
                binding.productCard2.score.setTextColor(ContextCompat.getColor(context!!,
                    ProductUtils.getColorRes(mmmClass)))
                Picasso.get().load(cficSmallImage).placeholder(R.drawable.no_photo_small).noFade()
                    .into(binding.productCard2.productImage)
                binding.productCard2.addToCartButton.visibility = if (isUserAvailable) View.VISIBLE else View.GONE
            }

            binding.productCard2.saveToFav.tag = comparisonViewModel.product2
            binding.productCard2.addToCartButton.tag = comparisonViewModel.product2

            binding.productCard2.saveToFav.setOnClickListener(this)
            binding.productCard2.addToCartButton.setOnClickListener(this)
            updateFavoriteButton(binding.productCard2,
                comparisonViewModel.product2.heart)

            //populate dietery tags
            val isTagsPopulatedForProduct1 = TagUiHelper.populateTagContainer(context,
                comparisonViewModel.product1.product, binding.dietaryTags.tagsProduct1 as ViewGroup)
            val isTagsPopulatedForProduct2 = TagUiHelper.populateTagContainer(context,
                comparisonViewModel.product2.product, binding.dietaryTags.tagsProduct2 as ViewGroup)
            // The dietary section shows only when the user has at least one selected preference
            // flag and at least one product got tags, e.g. no flags hides it even if both products
            // have tags.
            binding.dietaryTags.root.visibility =
                if (!(SharedPreferenceUtils.getSelectedPreferenceFlags(context).size == 0 ||
                            (!isTagsPopulatedForProduct1 && !isTagsPopulatedForProduct2))) View.VISIBLE
                else View.GONE
        }
    }

    /**
     * Every view that is not save_to_fav is treated as add-to-cart, so both buttons must carry a
     * ProductWithHeart tag.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.save_to_fav) {
            onClickSaveButton(view.tag as ProductWithHeart)
        } else {
            onClickAddToCart(view?.tag as ProductWithHeart)
        }
    }

    /**
     * Chooses unheart or heart from the flag captured when the card was bound;
     * updateFavoriteButton is not called here, so the button changes only when the products are
     * bound again.
     */
    private fun onClickSaveButton(productWithHeart: ProductWithHeart) {
        with(productWithHeart.product) {
            if (productWithHeart.heart) {
                comparisonViewModel.unHeartProduct(productWithHeart.product.upc)

                // Posts a removal analytics event with the product's fields and the user's
                // selected preference flags.
                RemoveFromFavoritesEvent(
                    context,
                    "search",
                    "compare products",
                    "compare products",
                    upc,
                    cficDescription,
                    mmmClass,
                    healthScore,
                    0,
                    StringUtils.convertStringToList(preferencesString, ","),
                    SharedPreferenceUtils.getSelectedPreferenceFlags(context)
                ).post()
            } else {
                comparisonViewModel.heartProduct(productWithHeart.product.upc)
                // The add event also carries the search term and type from the arguments and how
                // this product's score compares with the other's.
                AddToFavoritesEvent(
                    context,
                    "search",
                    "compare products",
                    "compare products",
                    upc,
                    cficDescription,
                    mmmClass,
                    healthScore,
                    0,
                    "compare products",
                    StringUtils.convertStringToList(preferencesString, ","),
                    SharedPreferenceUtils.getSelectedPreferenceFlags(context),
                    arguments?.getString("EXTRA_SEARCH_TERM"),
                    arguments?.getString("EXTRA_SEARCH_TYPE"),
                    getCompareValue(this),
                    getCompareDifference(this)
                ).post()

                showSnackBarForFavorite()
            }
        }
    }

    /**
     * Shows the saved label with a closed heart or the save label with an open heart; skipped when
     * the fragment has no context.
     */
    private fun updateFavoriteButton(productItemBinding: ItemComparisonProductBinding, isHearted: Boolean) {
        context?.run {
            with(productItemBinding) {
                val drawable = if (isHearted) {
                    saveToFav.setText(R.string.label_saved)
                    ContextCompat.getDrawable(this@run, R.drawable.ic_heart_closed)
                } else {
                    saveToFav.setText(R.string.label_save)
                    ContextCompat.getDrawable(this@run, R.drawable.ic_heart_open_favorite)
                }
                // Relative placement puts the icon on the start side, so it moves to the right in
                // right-to-left layouts.
                saveToFav.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            }
        }
    }

    private fun showSnackBarForFavorite() {
        val message: Int = R.string.detail_save_to_favorite_message
        Snackbar.make(
            binding.productCard1.root,
            message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Sends the product with its heart flag, the search extras and the comparison against the
     * other product to the cart repository; results arrive through the observers set up in
     * onViewCreated.
     */
    private fun onClickAddToCart(productWithHeart: ProductWithHeart) {
        with(productWithHeart.product) {
            comparisonViewModel.cartRepository
                .addToCart(
                    this,
                    "search",
                    "compare products",
                    "compare products",
                    "compare products",
                    null,
                    0,
                    false,
                    productWithHeart.heart,
                    arguments?.getString("EXTRA_SEARCH_TERM"),
                    arguments?.getString("EXTRA_SEARCH_TYPE"),
                    arguments?.getString("EXTRA_SEARCH_SELECTED_CATEGORY"),
                    getCompareValue(this),
                    getCompareDifference(this)
                )
        }
    }

    /**
     * Gives the score gap from the given product's side: with scores 80.0 and 65.0, product1 gets
     * 15 and product2 gets -15; toInt truncates toward zero, so -15.7 becomes -15.
     */
    private fun getCompareDifference(product: Product): Int {
        return (if (product.upc == comparisonViewModel.product1.product.upc) {
            comparisonViewModel.product1.product.healthScore - comparisonViewModel.product2.product.healthScore
        } else {
            comparisonViewModel.product2.product.healthScore - comparisonViewModel.product1.product.healthScore
        }).toInt()
    }

    /**
     * Matches by UPC, so if both products shared a UPC the product1 branch would always win.
     */
    private fun getCompareValue(product: Product): String {
        return if (product.upc == comparisonViewModel.product1.product.upc) {
            getCompareValue(comparisonViewModel.product1.product, comparisonViewModel.product2.product)
        } else {
            getCompareValue(comparisonViewModel.product2.product, comparisonViewModel.product1.product)
        }
    }

    /**
     * Compares the first product against the second, e.g. 60 against 80 gives "lower" and 80
     * against 80 gives "equal".
     */
    private fun getCompareValue(product1: Product, product2: Product): String {
        return when {
            product1.healthScore < product2.healthScore -> "lower"
            product1.healthScore > product2.healthScore -> "higher"
            else -> "equal"
        }
    }

    /**
     * Skips the snackbar when the fragment is not visible; Undo removes exactly the products
     * reported by onSuccess.
     */
    private fun showSnackBarAddToCart(user: User, products: List<Product>) {
        if (isVisible) {
            Snackbar.make(
                binding.swipeToRefresh.parent as ViewGroup,
                String.format(getString(R.string.single_added_to_cart), Banners.getBanner(user.cardBanner).toString()),
                Snackbar.LENGTH_LONG
            )
                .setAction("Undo") { comparisonViewModel.cartRepository.removeFromCart(products, "compare products") }
                .show()
        }
    }

    companion object {
        /**
         * Fragment-manager tag under which the nutrition-fact fragment is placed.
         */
        const val FRAGMENT_TAG = "Nutrition_Fact_Fragment"

        fun newInstance(arg: Bundle?): ComparisonFragment {
            return ComparisonFragment()
                .apply { arguments = arg }
        }

        /**
         * Returns the UPCs in the order UPC_1, UPC_2; the observer reorders products by score, so
         * this order does not decide which card shows which product.
         */
        fun getProductUPCs(arguments: Bundle): List<String> {
            return ArrayList<String>()
                .apply {
                    add(arguments.getString("EXTRA_PRODUCT_UPC_1")!!)
                    add(arguments.getString("EXTRA_PRODUCT_UPC_2")!!)
                }
        }
    }
}
