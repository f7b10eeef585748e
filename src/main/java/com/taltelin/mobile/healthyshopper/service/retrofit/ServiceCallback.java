/*
 * Receives a service outcome: the parsed body, an error message, or the request URL on HTTP 401.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;

public interface ServiceCallback<T> {
    void onSuccess(T responseBody);
    void onError(ErrorMessage errorMessage);
    void onUnAuthorized(String endpoint);
}
