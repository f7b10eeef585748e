/*
 * Sends a device push token to the server through DeviceRegistrationService and reports the
 * outcome through the inherited isLoading, errorMsg and isUnAuthorized fields.
 */
package com.taltelin.mobile.healthyshopper.data.room.repositories;

import android.content.Context;

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.service.retrofit.DeviceRegistrationService;
import com.taltelin.mobile.healthyshopper.service.retrofit.HealthyShoppingRetrofit;
import com.taltelin.mobile.healthyshopper.service.retrofit.ServiceCallback;

public class NotificationRepository extends BaseRepository {
    private static String LOG_TAG = "NotificationRepository";
    public NotificationRepository(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Every outcome clears isLoading. A failure also posts the error, and an unauthorized reply
     * sets isUnAuthorized to true; nothing is stored locally on success.
     */
    public void registerDeviceTokenToMsl(String token) {
        DeviceRegistrationService service = new DeviceRegistrationService(HealthyShoppingRetrofit.provideHealthyShopperApi());
        service.registerToken(context, token, new ServiceCallback<Void>() {
            @Override
            public void onError(ErrorMessage error) {
                isLoading.setValue(false);
                errorMsg.setValue(error);
            }
            @Override
            public void onSuccess(Void response) {
                isLoading.setValue(false);
            }
            @Override
            public void onUnAuthorized(String message) {
                isLoading.setValue(false);
                isUnAuthorized.setValue(true);
            }
        });
    }

}
