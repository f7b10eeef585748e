package com.taltelin.mobile.healthyshopper;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.healthyshopper.data.room.viewmodel.GuestPurchasedProductViewModel;
import com.taltelin.mobile.healthyshopper.data.room.viewmodel.ProductDetailViewModel;
import com.taltelin.mobile.healthyshopper.data.room.viewmodel.ReceiptPurchasesViewModel;

/**
 * The View Model Factory
 *
 * @param <K> The type of K
 */
public class HealthyShopperViewModelFactory<K> implements ViewModelProvider.Factory {

  /**
   * The Application used by the view model
   */
  private Application mApplication;

  /**
   * The parameters used by the view model
   */
  private K mParams;

  /**
   * Constructor
   *
   * @param application The Application used by the view model
   * @param params      The parameters used by the view model
   */
  public HealthyShopperViewModelFactory(Application application, K params) {
    mApplication = application;
    mParams = params;
  }

  /**
   * Any class other than the two checked gets a ReceiptPurchasesViewModel, so asking for an
   * unlisted class fails with ClassCastException where the caller uses the result. Every branch
   * casts the params to String, so K must be String.
   */
  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

    // This is an exact class match, so subclasses fall through to the last branch.
    if(modelClass == ProductDetailViewModel.class) {
      return (T) new ProductDetailViewModel(mApplication, (String) mParams);
    }
    else if (modelClass == GuestPurchasedProductViewModel.class) {
      return (T) new GuestPurchasedProductViewModel(mApplication, (String) mParams);
    }
    else {
      return (T) new ReceiptPurchasesViewModel(mApplication, (String) mParams);
    }
  }
}
