/*
 * Top-level request pairing loyalty and customer ids with receipt entries.
 */
package cytedor.data

data class ManageScoreRequest(
    val loyaltyId: String,
    val customerId: String,
    val manageScoreReceipts: List<ManageScoreReceiptRequest>
)
