package cytedor.ui.utils

/**
 * What the manage-score list asks of its screen: one item more or less in the score, or a whole receipt's.
 */
interface ManageScoreActionListener {
    fun onAddProduct(itemPosition: Int)

    fun onRemoveProduct(itemPosition: Int)

    fun onRemoveAllProductsForReceipt(sectionPosition: Int)

    fun onAddAllProductsForReceipt(sectionPosition: Int)
}
