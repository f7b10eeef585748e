/*
 * Shows a two-button native dialog whose texts come from the injected ResourceConfig, after
 * cancelling any pending notification through NotificationHelper. Both fields must be injected
 * before showDialog is called.
 */
package com.zalviria.sdk.intercept;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalviria.sdk.NotificationHelper;
import com.zalviria.sdk.ResourceConfig;

public final class InterceptDialog 
{
	NotificationHelper notificationHelper;
	
	ResourceConfig dialogTexts;
	
	public final void showDialog(Activity activityParam, final IInterceptCallback callback)
	{
		// Cleared before the dialog so the notification and the dialog are not shown together.
		notificationHelper.cancel();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activityParam);
		
		// The positive button calls onAccept and the negative one onDecline; if the dialog is
		// dismissed with back, neither is called because no cancel listener is set.
		builder
		.setTitle(dialogTexts.getContinueTitle())
		.setMessage(dialogTexts.getContinueText())
		.setPositiveButton(dialogTexts.getContinueOkText(), new DialogInterface.OnClickListener() 
		{
			public final void onClick(final DialogInterface dialogParam, final int whichParam) 
			{
	    		callback.onAccept();
	    	}
		})
		.setNegativeButton(dialogTexts.getExitText(), new DialogInterface.OnClickListener() 
		{
			public final void onClick(final DialogInterface dialogParam, final int whichParam) 
			{
	    		callback.onDecline();
	    	}
		});
		
		AlertDialog dialog = builder.create();
				        
		dialog.show();
	}
}
