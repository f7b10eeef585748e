/*
 * Shows the purchases of one receipt. Its id is fixed at construction and handed to the receipt
 * repository, so a different receipt needs a new instance made through a custom ViewModelProvider
 * factory. The receipt-with-purchases LiveData is taken once in the constructor, and
 * fetchReceiptPurchases asks the repository to load it. Loading, error and unauthorized state come
 * straight from that repository.
 */
package com.taltelin.mobile.healthyshopper.data.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ReceiptRepository;
import com.taltelin.mobile.healthyshopper.data.room.views.ReceiptWithPurchases;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.List;

import repository.CartRepository;

public class ReceiptPurchasesViewModel extends AndroidViewModel {
    private ReceiptRepository receiptRepository;
    private LiveData<List<ReceiptWithPurchases>> receiptWithPurchases;

    /**
     * Cart access and the stored user are public so the screen can use them directly; neither is
     * used in this class.
     */
    public CartRepository cartRepository;
    public User user;

    public ReceiptPurchasesViewModel(@NonNull Application application, String receiptId) {
        super(application);
        receiptRepository = new ReceiptRepository(application, receiptId);
        cartRepository = new CartRepository(application);
        receiptWithPurchases = receiptRepository.getReceiptWithPurchases();
        user = SharedPreferenceUtils.getUserObject(application);
    }

    public void fetchReceiptPurchases(boolean isInitialRequest) {
        receiptRepository.fetchReceipt(isInitialRequest);
    }

    public LiveData<List<ReceiptWithPurchases>> getReceiptWithPurchases() {
        return receiptWithPurchases;
    }

    public MutableLiveData<Boolean> isLoading() {
        return receiptRepository.isLoading();
    }

    public MutableLiveData<ErrorMessage> getError() {
        return receiptRepository.getErrorMsg();
    }

    public MutableLiveData<Boolean> isUnAuthorized() {
        return receiptRepository.isUnAuthorized();
    }
}
