/*
 * Stores the intercept HTML and callback into the injected InterceptData, then shows the intercept
 * either through a host-supplied IShowCustomInterceptCallback or by starting InterceptActivity.
 * setInterceptCallback has to run before show, because both display paths read the stored data.
 */
package com.zalviria.sdk.intercept;

import android.content.Context;
import android.content.Intent;

import com.zalviria.sdk.intercept.custom.IInterceptCallback;
import com.zalviria.sdk.intercept.custom.IShowCustomInterceptCallback;
import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.Provider;

public final class InterceptManager 
{
	Context context;
    Provider<Logger> loggerProvider;
	InterceptData interceptData;

    private IShowCustomInterceptCallback customCallback = null;
	
	public final void show()
	{
		this.loggerProvider.get().verbose("InterceptManager", "L00E018", "Welcome Intercept will be shown right now");
        // A custom callback replaces the built-in screen entirely and receives only the intercept
        // callback, not the HTML.
        if (customCallback != null) {
            customCallback.showCustomIntercept(interceptData.interceptCallback);
        } else {
            Intent intent = new Intent(this.context, InterceptActivity.class);
            // NEW_TASK is needed because the injected context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
	}
	
	public final void setCustomCallback(IShowCustomInterceptCallback customCallbackParam) {
        customCallback = customCallbackParam;
    }

	public final void setInterceptCallback(String idPartParam, IInterceptCallback callback)
	{	
		// Overwrites any earlier intercept; the id is the HTML that InterceptActivity renders.
		interceptData.interceptId = idPartParam;
		interceptData.interceptCallback = callback;
	}
}
