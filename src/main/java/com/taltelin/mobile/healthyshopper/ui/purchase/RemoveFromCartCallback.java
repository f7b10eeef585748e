/*
 * Handles the result of the cart deletion that GuestPurchasesFragment's Undo action sends. It
 * works through the fragment's package-private binding and landingActivity: success stops the
 * spinner and logs, an unauthorized response stops the spinner and logs out, and an error posts an
 * analytics event and, when the error asks for one, stops the spinner and shows a snackbar.
 */
package com.taltelin.mobile.healthyshopper.ui.purchase;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ErrorEvent;
import com.taltelin.mobile.healthyshopper.data.domain.CartResponse;
import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.service.retrofit.ServiceCallback;

/**
 * Implementation of the ServiceCallback used to remove items from the cart.
 */
class RemoveFromCartCallback implements ServiceCallback<CartResponse> {
    /**
     * Fragment whose binding and landingActivity this callback updates; it is held for the life of
     * the request.
     */
    final GuestPurchasesFragment fragment;


    RemoveFromCartCallback(GuestPurchasesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // The spinner is cleared only when a snackbar is shown; otherwise it keeps spinning.
        if (errorMessage.showSnackBar()) {
            fragment.binding.homeFragmentPullToRefreshEmpty.setRefreshing(false);
            Snackbar.make(
                    (ViewGroup) fragment.binding.homeFragmentRecycler.getParent(),
                    errorMessage.getMessage(),
                    Snackbar.LENGTH_SHORT)
                    .show();
        }
        // The analytics error event is posted for every error.
        new ErrorEvent(
                "purchased",
                errorMessage.getUrl(),
                errorMessage.getErrorMessageForAdobe())
                .post();
    }

    @Override
    public void onSuccess(CartResponse result) {
        fragment.binding.homeFragmentPullToRefreshEmpty.setRefreshing(false);
        Log.d(GuestPurchasesFragment.LOG_TAG, "---Product removed from the cart---");
    }

    @Override
    public void onUnAuthorized(String errorMessage) {
        fragment.binding.homeFragmentPullToRefreshEmpty.setRefreshing(false);
        // Logout only happens when the fragment's landing activity is attached.
        if (fragment.landingActivity != null) {
            fragment.landingActivity.finishWithLogout((ViewGroup) fragment.binding.homeFragmentRecycler.getParent());
        }
    }


}
