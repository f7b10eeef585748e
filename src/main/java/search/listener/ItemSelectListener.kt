package search.listener

/**
 * Told the UPCs of the products selected so far.
 */
interface ItemSelectListener {
    fun onItemSelect(selectedProducts: List<String>)
}
