/*
 * Holds the context and three LiveData channels for loading, error and unauthorized states, which
 * subclasses set during their service calls and a view layer can observe.
 */
package com.taltelin.mobile.healthyshopper.data.room.repositories;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;

public class BaseRepository {

    protected Context context;

    protected MutableLiveData<Boolean> isLoading;

    protected MutableLiveData<ErrorMessage> errorMsg;

    protected MutableLiveData<Boolean> isUnAuthorized;

    /**
     * The LiveData start with no value, so observers receive nothing until a subclass first sets
     * one.
     */
    public BaseRepository(Context context) {
        this.context = context;
        isLoading = new MutableLiveData<>();
        errorMsg = new MutableLiveData<>();
        isUnAuthorized = new MutableLiveData<>();
    }

    public MutableLiveData<ErrorMessage> getErrorMsg() {
        return errorMsg;
    }

    public MutableLiveData<Boolean> isUnAuthorized() {
        return isUnAuthorized;
    }

    public MutableLiveData<Boolean> isLoading() {
        return isLoading;
    }

}
