/*
 * Returns true when no item section holds a receipt whose purchase count differs from its omitted
 * count, which includes a list with no item sections at all.
 */
package cytedor.ui.utils

import com.taltelin.mobile.healthyshopper.data.room.views.ReceiptWithPurchases

import utils.recyclerView.model.ItemSection
import utils.recyclerView.model.Section

object ManageScoreUtils {
    fun isRemoved(sections: List<Section>): Boolean {
        return sections
            .filterIsInstance<ItemSection<*>>()
            .filter {
                // The cast expects every ItemSection in the list to carry a ReceiptWithPurchases.
                val purchases = it.data as ReceiptWithPurchases
                purchases.count != purchases.omittedCount
            }
            .isEmpty()
    }
}
