/*
 * Backs the manage-score screen by delegating to two repositories. Receipts, loading, error and
 * authorization state come from ReceiptRepository, and score updates go to ManageScoreRepository.
 * The screen calls the fetch and update methods and observes receiptWithPurchases for results,
 * since neither method returns data.
 */
package cytedor.ui

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage
import com.taltelin.mobile.healthyshopper.data.room.repositories.ReceiptRepository
import com.taltelin.mobile.healthyshopper.data.room.views.ReceiptWithPurchases
import com.taltelin.mobile.user.domain.User
import com.taltelin.mobile.util.SharedPreferenceUtils

import cytedor.data.ManageScoreRequest

import repository.ManageScoreRepository

class ManageScoreViewModel(application: Application) : AndroidViewModel(application) {


    private val receiptRepository = ReceiptRepository(application, null)
    val manageScoreRepository : ManageScoreRepository = ManageScoreRepository(application)
    val receiptWithPurchases: LiveData<List<ReceiptWithPurchases>> =
        receiptRepository.receiptWithPurchases
    /**
     * Read once when the view model is built, so later preference changes are not seen unless this
     * is reassigned.
     */
    var user: User = SharedPreferenceUtils.getUserObject(application)


    fun fetchReceiptPurchases(forceRefresh: Boolean) {
        receiptRepository.fetchReceipt(forceRefresh)
    }

    fun updateReceipt(manageScoreRequest: ManageScoreRequest) {
        manageScoreRepository.updateReceipt(manageScoreRequest)
    }



    fun isLoading(): MutableLiveData<Boolean> = receiptRepository.isLoading

    /**
     * Uses a getter, so each read goes to receiptRepository.errorMsg.
     */
    val error: MutableLiveData<ErrorMessage> get() = receiptRepository.errorMsg

    fun isUnAuthorized(): MutableLiveData<Boolean> = receiptRepository.isUnAuthorized
}
