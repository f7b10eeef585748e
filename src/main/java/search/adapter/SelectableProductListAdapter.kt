/*
 * Binds Product rows for a RecyclerView, with an optional header row at position 0 and a selection
 * mode for picking products to compare. The caller fills the list with setProducts and can append
 * pages with addMoreResults. To show a header, the caller both calls setHeaderEnable and inserts
 * the product with addHeaderProduct, because the header row still binds products[0]. In selection
 * mode, checkbox changes build a list of UPCs, and the select listener fires when exactly two are
 * checked. Outside that mode, a row tap goes to the click listener. Every data change calls
 * notifyDataSetChanged, so all rows rebind.
 */
package search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.components.ItemClickListener
import com.taltelin.mobile.components.SwipeRecyclerViewHolder
import com.taltelin.mobile.healthyshopper.R
import com.taltelin.mobile.healthyshopper.data.room.entities.Product
import com.taltelin.mobile.healthyshopper.databinding.ItemProductSelectionListBinding
import com.taltelin.mobile.healthyshopper.databinding.LayoutBetterForYouHeaderBinding
import com.taltelin.mobile.healthyshopper.ui.TagUiHelper
import com.taltelin.mobile.healthyshopper.util.SetUtils
import com.taltelin.mobile.util.ProductUtils
import com.taltelin.mobile.util.SharedPreferenceUtils
import com.taltelin.mobile.util.StringUtils
import com.squareup.picasso.Picasso
import java.util.HashSet
import search.listener.ItemSelectListener

class SelectableProductListAdapter(
    private val context: Context,
    private val itemClickListener: ItemClickListener,
    private val itemSelectListener: ItemSelectListener
) : RecyclerView.Adapter<SwipeRecyclerViewHolder>() {

    /**
     * View type codes that getItemViewType returns and onCreateViewHolder branches on.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }

    /**
     * setProducts stores the caller's list object itself, so the adds and removals made here
     * change that same list.
     */
    private var products: MutableList<Product> = arrayListOf()
    private var isSelectionModeEnable = false
    private var isHeaderEnable = false
    /**
     * UPCs of the checked rows, in check order; setting the selection mode always empties it, so
     * checks never survive a mode switch.
     */
    private val listOfCompareProducts: MutableList<String> = arrayListOf()

    fun setProducts(products: MutableList<Product>) {
        this.products = products
        notifyDataSetChanged()
    }

    /**
     * Appends a further page after the current products and rebinds every row.
     */
    fun addMoreResults(products: List<Product>?) {
        this.products.addAll(products!!)
        notifyDataSetChanged()
    }

    fun setSelectionMode(enable: Boolean) {
        isSelectionModeEnable = enable
        listOfCompareProducts.clear()
        notifyDataSetChanged()
    }

    fun setHeaderEnable(enable: Boolean) {
        isHeaderEnable = enable
        notifyDataSetChanged()
    }

    /**
     * Inserting at index 0 shifts every product down by one, so with the header enabled this
     * product fills the header row.
     */
    fun addHeaderProduct(product: Product) {
        products.add(0, product)
        notifyDataSetChanged()
    }

    /**
     * Drops whatever is at index 0; on an empty list removeAt throws IndexOutOfBoundsException.
     */
    fun removeHeaderProduct() {
        products.removeAt(0)
        notifyDataSetChanged()
    }

    /**
     * Leaves selection mode on and empties the checked UPCs through setSelectionMode.
     */
    fun clearSelection() {
        setSelectionMode(true)
    }

    fun isSelectionModeEnable() = isSelectionModeEnable

    class ProductViewHolder(val mBinding: ItemProductSelectionListBinding) :
        SwipeRecyclerViewHolder(mBinding.root) {
        val product: Nothing? = null
    }

    class HeaderProductViewHolder(val mBinding: LayoutBetterForYouHeaderBinding) :
        SwipeRecyclerViewHolder(mBinding.root) {
        val product: Nothing? = null
    }

    /**
     * The header type gets the header layout; every other type, unknown ones included, gets a
     * product row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeRecyclerViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val binding = DataBindingUtil.inflate<LayoutBetterForYouHeaderBinding>(
                    LayoutInflater.from(parent.context), R.layout.layout_better_for_you_header, parent, false)
                HeaderProductViewHolder(binding)
            }
            TYPE_ITEM -> {
                val binding = DataBindingUtil.inflate<ItemProductSelectionListBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_product_selection_list, parent, false)
                ProductViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ItemProductSelectionListBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_product_selection_list, parent, false)
                ProductViewHolder(binding)
            }
        }
    }

    @Suppress("CyclomaticComplexMethod")
    override fun onBindViewHolder(recyclerViewHolder: SwipeRecyclerViewHolder, position: Int) {
        val view: View
        val mBinding: ItemProductSelectionListBinding
        // The header layout nests a product row binding under its product property, so both holder
        // kinds fill the same views below. A holder of any other class makes the cast throw.
        if (recyclerViewHolder is ProductViewHolder) {
            view = recyclerViewHolder.itemView
            mBinding = recyclerViewHolder.mBinding
        } else {
            view = recyclerViewHolder.itemView
            mBinding = (recyclerViewHolder as HeaderProductViewHolder).mBinding.product
        }
        val product = products[position]

        mBinding.homeRowProductDescription.text = product.cficDescription
        // Math.round rounds to the nearest whole number, so a score of 7.5 shows as "8".
        mBinding.homeRowScoreText.text = Math.round(product.healthScore).toString()
        mBinding.homeRowScoreText.contentDescription =
            context.getString(R.string.label_nutrition_rating, Math.round(product.healthScore).toString())
        mBinding.homeRowScoreText.setTextColor(
            ContextCompat.getColor(
                context, ProductUtils.getColorRes(
                    product.mmmClass
                )
            )
        )
        val priceContent = ProductUtils.getPriceStringForProductLists(context, product)
        mBinding.homeRowPrice.text = priceContent
        // An empty price string hides the price view so that it takes no space.
        mBinding.homeRowPrice.visibility = if (priceContent.isNotEmpty()) View.VISIBLE else View.GONE

        // Stores the product on the row view, so code that holds only the view can read the
        // product back.
        view.setTag(R.id.product_detail, product)
        // Recycled rows keep the previous row's listener, so it is cleared first. Otherwise
        // setting isChecked below would fire that listener and add or remove the old product's
        // UPC.
        mBinding.checkbox.setOnCheckedChangeListener(null)

        if (isSelectionModeEnable) {
            mBinding.checkbox.visibility = View.VISIBLE
            mBinding.checkbox.isChecked = product.upc in listOfCompareProducts
            mBinding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    listOfCompareProducts.add(product.upc)
                } else {
                    listOfCompareProducts.remove(product.upc)
                }

                // Fires only when the count becomes exactly two. Checking a third product makes
                // the size 3 and sends nothing, while unchecking one back to two sends again.
                if (listOfCompareProducts.size == 2) {
                    itemSelectListener.onItemSelect(listOfCompareProducts)
                }
            }
            // A row tap toggles the checkbox, which runs the listener above, so taps and checkbox
            // clicks follow one path.
            view.setOnClickListener {
                mBinding.checkbox.isChecked = !mBinding.checkbox.isChecked
            }
        } else {
            mBinding.checkbox.isChecked = false
            mBinding.checkbox.visibility = View.GONE
            view.setOnClickListener {
                // adapterPosition is read at click time, so it gives the row's current position
                // rather than its position at bind time.
                itemClickListener.onItemClick(it, recyclerViewHolder.adapterPosition)
            }
        }

        // Picasso shows the placeholder until the small image loads, with no fade-in.
        Picasso.get()
            .load(product.cficSmallImage)
            .placeholder(R.drawable.no_photo_small)
            .noFade()
            .into(mBinding.homeRowProductImage)

        val userPreferences = SharedPreferenceUtils.getSelectedPreferenceFlags(context.applicationContext)
        if (!TextUtils.isEmpty(product.preferencesString)) {
            // Splits the comma-separated string, stores the list back on the product, then keeps
            // only the tags the user also selected.
            product.preferences = StringUtils.convertStringToList(product.preferencesString, ",")
            val matchingTags = SetUtils.intersection(userPreferences, HashSet(product.preferences))
            val anyTagFlag = matchingTags.isNotEmpty()

            TagUiHelper.inflateAndShowTags(
                mBinding.tagsContainer as ViewGroup,
                SharedPreferenceUtils.getPreferenceFlags(context, *matchingTags.toTypedArray())
            )

            // More than two matches are read out as a count, so 3 matches give "3 matching dietary
            // tags". Two or fewer are read out by name.
            mBinding.tagsContainer.contentDescription = if (matchingTags.size > 2) {
                matchingTags.size.toString() + " matching dietary tags"
            } else {
                getDietaryTagNames(matchingTags)
            }
            // View.VISIBLE is 0, so or-ing with it leaves the right-hand value: visible when any
            // tag matched, gone when none did.
            mBinding.tagsContainer.visibility = View.VISIBLE or (
                if (anyTagFlag) { View.VISIBLE } else { View.GONE }
                )
        } else {
            // Resets the description and hides the view, so a recycled row does not keep the
            // previous product's tags.
            mBinding.tagsContainer.contentDescription = null
            mBinding.tagsContainer.visibility = View.GONE
        }
    }

    /**
     * Replaces underscores with spaces and puts ", " before each name, so {"gluten_free"} gives ",
     * gluten free".
     */
    private fun getDietaryTagNames(preferences: Set<String>): String {
        return preferences.fold("") { curr, pref -> curr + ", " + pref.replace("_", " ") }
    }

    override fun getItemCount() = products.size

    /**
     * With the header on, position 0 uses the header layout but still binds products[0]; every
     * other position is a product row.
     */
    override fun getItemViewType(position: Int) =
        if (isHeaderEnable && position == 0) TYPE_HEADER else TYPE_ITEM
}
