/*
 * Feeds a RecyclerView from a flat list of sections, where type 0 entries are receipt headers and
 * any other type is a purchased-product row, each carrying a ReceiptWithPurchases.
 * onCreateViewHolder and onBindViewHolder branch on that type to inflate and fill either the
 * trip-information or the product layout. The StickyHeaderInterface methods let
 * HeaderItemDecoration find the header above a position, fill a separately pinned header view and
 * forward taps on it. Stepper changes and add-all or remove-all taps go to the
 * ManageScoreActionListener instead of changing the list here, and new data arrives through
 * updateData. bindHeaderData must run before onHeaderClick, because it sets the header field the
 * click reads.
 */
package cytedor.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.taltelin.design.components.KdsStepper
import com.taltelin.mobile.healthyshopper.R
import com.taltelin.mobile.healthyshopper.data.room.views.ReceiptWithPurchases
import com.taltelin.mobile.healthyshopper.databinding.ItemTripInformationBinding
import com.taltelin.mobile.healthyshopper.databinding.LayoutProductItemBinding
import com.taltelin.mobile.healthyshopper.util.DateUtils
import com.taltelin.mobile.util.HeaderItemDecoration
import com.taltelin.mobile.util.ProductUtils
import com.squareup.picasso.Picasso

import kotlin.math.roundToInt

import cytedor.ui.utils.ManageScoreActionListener
import cytedor.ui.utils.ManageScoreUtils

import utils.recyclerView.model.HeaderSection
import utils.recyclerView.model.ItemSection
import utils.recyclerView.model.Section

/**
 * The context may be null: the score text colour and the spoken nutrition-rating label are then
 * left unset.
 */
class StickyHeaderReceiptAdapter(
    private var sections: List<Section>,
    private val context: Context?,
    private val manageScoreActionListener: ManageScoreActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), HeaderItemDecoration.StickyHeaderInterface {

    /**
     * Holds the section last bound into the pinned header view. It is lateinit, so onHeaderClick
     * throws UninitializedPropertyAccessException if no pinned header has been bound yet.
     */
    private lateinit var header: HeaderSection<*>

    /**
     * Ids come from the section's hashCode, so two sections with equal hash codes get the same id.
     */
    override fun getItemId(position: Int): Long {
        return sections[position].hashCode().toLong()
    }

    /**
     * viewType comes from getItemViewType. Any value other than 0, including a future section
     * type, gets the product layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ReceiptHeaderViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.item_trip_information,
                    parent,
                    false
                )
            )
            else -> ReceiptProductViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.layout_product_item,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * These casts hold only because getItemViewType and this method read type() from the same list
     * position. A payload that is not a ReceiptWithPurchases fails at the cast inside the bind
     * methods.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val section = sections[position]
        when (section.type()) {
            0 -> bindReceiptHeader(
                position,
                viewHolder as ReceiptHeaderViewHolder,
                section as HeaderSection<ReceiptWithPurchases>
            )
            else -> bindReceiptProduct(
                position,
                viewHolder as ReceiptProductViewHolder,
                section as ItemSection<ReceiptWithPurchases>
            )
        }
    }

    /**
     * Stores the given list as is. notifyDataSetChanged rebinds every visible row with no diffing,
     * which also refreshes the positions captured by the stepper listeners.
     */
    fun updateData(sections: List<Section>){
        this.sections = sections
        notifyDataSetChanged()
    }

    private fun bindReceiptProduct(
        position: Int,
        receiptProductViewHolder: ReceiptProductViewHolder,
        section: ItemSection<*>
    ) {
        // Throws ClassCastException if the section holds any other payload.
        val data = section.data as ReceiptWithPurchases
        val product = data.product
        val priceText = ProductUtils.getPriceStringForProductLists(context, product)

        // For example, a product "Milk" with score 72.5, one of three purchases removed, is read
        // as "Milk. <price text>. 72.5 Nutrition Rating. 1 removed out of 3".
        receiptProductViewHolder.productItemBinding.productContainer.contentDescription = String.format(
            "%s. %s. %s Nutrition Rating. %d removed out of %d",
            product.cficDescription,
            priceText,
            product.healthScore,
            (section.data as ReceiptWithPurchases).omittedCount,
            (section.data as ReceiptWithPurchases).count
        )

        receiptProductViewHolder.productItemBinding.homeRowProductDescription.text = product.cficDescription
        // The spoken score is rounded, so 72.6 is read as 73, while the visible score below uses
        // toInt and shows 72.
        receiptProductViewHolder.productItemBinding.homeRowScoreText.contentDescription = context?.getString(R.string.label_nutrition_rating, product.healthScore.roundToInt().toString())
        receiptProductViewHolder.productItemBinding.homeRowPrice.text = priceText

        // Set score
        receiptProductViewHolder.productItemBinding.homeRowScoreText.text = product.healthScore.toInt().toString()

        // Show horizontal score line cut if every purchase of the item is removed
        receiptProductViewHolder.productItemBinding.scoreCutLine.visibility =
            getHorizontalScoreLineCutVisibility(data)

        // No mmmClass color when every purchase of the item is removed
        var mmmClass: String? = null
        // When every purchase is removed, mmmClass stays null and getColorRes decides the colour
        // for that case.
        if (data.count != data.omittedCount) {
            mmmClass = product.mmmClass
        }
        context?.let {
            receiptProductViewHolder.productItemBinding.homeRowScoreText.setTextColor(
                ContextCompat.getColor(it,
                    ProductUtils.getColorRes(
                        mmmClass
                    )
                )
            )
        }

        // Load image
        Picasso.get().load(ProductUtils.getProductImage(product))
            .placeholder(R.drawable.no_photo_small)
            .noFade()
            .into(receiptProductViewHolder.productItemBinding.homeRowProductImage)

        // Load stepper
        receiptProductViewHolder.productItemBinding.stepper.maxQuantity = data.count
        // The stepper shows how many purchases are kept: with count 3 and omittedCount 1, it shows
        // 2 with a maximum of 3.
        receiptProductViewHolder.productItemBinding.stepper.quantity = data.count - data.omittedCount

        // Load omit upc count tag
        receiptProductViewHolder.productItemBinding.omitUpcCountTag.setTagLabelString("Removed (" + data.omittedCount + ")")
        // GONE rather than INVISIBLE, so the tag takes no space when nothing is removed.
        receiptProductViewHolder.productItemBinding.omitUpcCountTag.visibility =
            getOmittedTagVisibility(data.omittedCount)

        // Set tag to product
        receiptProductViewHolder.itemView.tag = section.data

        // Captures the adapter position at bind time and passes only that position to the
        // listener. The listener is expected to rebuild the sections and call updateData.
        receiptProductViewHolder.productItemBinding.stepper.registerListener(object:
            KdsStepper.Listener {
            override fun onQuantityChange(
                quantity: Int,
                stepperAction: KdsStepper.StepperAction
            ) {
                // Only increment and decrement are forwarded. The new quantity value is not used.
                when (stepperAction){
                    KdsStepper.StepperAction.INCREMENT -> manageScoreActionListener.onAddProduct(position)
                    KdsStepper.StepperAction.DECREMENT -> manageScoreActionListener.onRemoveProduct(position)
                    else -> {}
                }
            }
        })
    }

    private fun getHorizontalScoreLineCutVisibility(data: ReceiptWithPurchases): Int {
        // INVISIBLE keeps the cut line's space in the layout, so the row does not shift when it
        // toggles.
        return if (data.count == data.omittedCount) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The one call here uses the default showDivider, so only sectionPosition decides whether the
     * trip divider shows.
     */
    private fun bindReceiptHeader(
        position: Int,
        receiptHeaderViewHolder: ReceiptHeaderViewHolder,
        section: HeaderSection<*>,
        showDivider: Boolean = true,
    ) {
        val data = section.data as ReceiptWithPurchases
        val receipt = data.receipt
        // Show the add button instead of the delete button if all are removed in the receipt
        val isDeleteButtonVisible: Int = getDeleteIconVisibility(section)
        receiptHeaderViewHolder.receiptHeaderBinding.addDeleteButtonContainer.visibility =
            View.VISIBLE
        // Exactly one of the two buttons shows: remove-all while any purchase remains, add-all
        // once the receipt counts as removed.
        receiptHeaderViewHolder.receiptHeaderBinding.omitAllUpc.visibility = isDeleteButtonVisible
        receiptHeaderViewHolder.receiptHeaderBinding.addAllUpc.visibility =
            if (isDeleteButtonVisible == View.GONE) View.VISIBLE else View.GONE
        receiptHeaderViewHolder.receiptHeaderBinding.tripStoreLocation.text = receipt.storeName
        receiptHeaderViewHolder.receiptHeaderBinding.tripTimestamp.text =
            DateUtils.formatPurchasedDate(receipt.timestamp)
        receiptHeaderViewHolder.receiptHeaderBinding.tripDivider.visibility =
            if (section.sectionPosition() != 0 && showDivider) View.VISIBLE else View.GONE
        // Inline headers hide the bottom divider. The pinned copy in bindHeaderData shows it and
        // hides the trip divider instead.
        receiptHeaderViewHolder.receiptHeaderBinding.divider.visibility = View.GONE

        // Set tag to header
        receiptHeaderViewHolder.itemView.tag = section.data

        // Listeners
        receiptHeaderViewHolder.receiptHeaderBinding.omitAllUpc.setOnClickListener {
            // sectionPosition identifies the receipt group, not an adapter position.
            manageScoreActionListener.onRemoveAllProductsForReceipt(section.sectionPosition())
        }
        receiptHeaderViewHolder.receiptHeaderBinding.addAllUpc.setOnClickListener {
            manageScoreActionListener.onAddAllProductsForReceipt(section.sectionPosition())
        }
    }

    override fun getItemViewType(position: Int) = sections[position].type()

    override fun getItemCount() = sections.size

    override fun isHeader(itemPosition: Int) = sections[itemPosition].type() == 0

    override fun onHeaderClick() {
        // Uses the same removed test as the button icons, so a tap on the pinned header does what
        // its visible button shows.
        val sectionsOfHeader = sections.filter { it.sectionPosition() == header.sectionPosition() }
        if (ManageScoreUtils.isRemoved(sectionsOfHeader)) {
            manageScoreActionListener.onAddAllProductsForReceipt(header.sectionPosition())
        } else {
            manageScoreActionListener.onRemoveAllProductsForReceipt(header.sectionPosition())
        }
    }

    override fun getHeaderLayout(headerPosition: Int) = R.layout.item_trip_information

    /**
     * Walks back from itemPosition to the nearest header. With headers at 0 and 3, position 5
     * gives 3. If no header is found it returns 0. itemPosition must be within the list, since
     * isHeader is called before the loop condition is checked.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var itemPosition = itemPosition
        var headerPosition = 0
        do {
            if (isHeader(itemPosition)) {
                headerPosition = itemPosition
                break
            }
            itemPosition -= 1
        } while (itemPosition >= 0)
        return headerPosition
    }

    /**
     * The header view is inflated separately from getHeaderLayout, so its children are looked up
     * by id rather than through a binding. No click listeners are set here; taps reach
     * onHeaderClick instead.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        val section = sections[headerPosition] as HeaderSection<*>
        val data = section.data as ReceiptWithPurchases
        val receipt = data.receipt
        // Show the add button instead of the delete button if all are removed in the receipt
        val isDeleteButtonVisible: Int = getDeleteIconVisibility(section)
        header.findViewById<View>(R.id.trip_divider).visibility = View.GONE
        header.findViewById<View>(com.taltelin.design.R.id.divider).visibility =
            View.VISIBLE
        header.findViewById<View>(R.id.add_delete_button_container).visibility =
            View.VISIBLE
        (header.findViewById<View>(R.id.omit_all_upc) as ImageView).visibility =
            isDeleteButtonVisible
        (header.findViewById<View>(R.id.add_all_upc) as ImageView).visibility =
            if (isDeleteButtonVisible == View.GONE) View.VISIBLE else View.GONE
        (header.findViewById<View>(R.id.trip_store_location) as TextView).text =
            data.receipt.storeName
        (header.findViewById<View>(R.id.trip_timestamp) as TextView).text =
            DateUtils.formatPurchasedDate(receipt.timestamp)
        // Remembered so that onHeaderClick acts on the receipt currently pinned.
        this.header = section
    }

    /**
     * Scans the whole list on every call, gathering the header and its products by their shared
     * sectionPosition before asking ManageScoreUtils whether they count as removed.
     */
    private fun getDeleteIconVisibility(section: HeaderSection<*>): Int {
        val sectionsOfHeader = sections.filter { it.sectionPosition() == section.sectionPosition() }
        return if (ManageScoreUtils.isRemoved(sectionsOfHeader)) View.GONE else View.VISIBLE
    }

    private fun getOmittedTagVisibility(omittedCount: Int): Int {
        return if (omittedCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Each holder keeps its generated binding so the bind methods can reach the views without
     * lookups.
     */
    class ReceiptHeaderViewHolder(val receiptHeaderBinding: ItemTripInformationBinding) :
        RecyclerView.ViewHolder(receiptHeaderBinding.root)

    class ReceiptProductViewHolder(val productItemBinding: LayoutProductItemBinding) :
        RecyclerView.ViewHolder(productItemBinding.root)
}
