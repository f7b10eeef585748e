/*
 * Holds one item's product code, omitted quantity and optional weight.
 */
package cytedor.data

data class ManageScoreItemRequest(
    val omittedQuantity: Int,
    val upc: String,
    val weight: Double?
)
