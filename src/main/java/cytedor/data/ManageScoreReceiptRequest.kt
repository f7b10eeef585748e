/*
 * Groups a receipt's id and timestamp with its item entries.
 */
package cytedor.data

data class ManageScoreReceiptRequest(
    val receiptId: String,
    val timestamp: String,
    val manageScoreItems: List<ManageScoreItemRequest>
)
