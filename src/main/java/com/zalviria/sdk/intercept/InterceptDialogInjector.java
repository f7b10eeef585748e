/*
 * Injector that fills InterceptDialog's NotificationHelper and ResourceConfig fields from two
 * providers; instances come only from the static create method. Both values are fetched at
 * injection time, so later provider changes do not reach an already injected dialog.
 * InterceptDialog's fields stay null until injectMembers has run, and showDialog dereferences both
 * of them.
 */
package com.zalviria.sdk.intercept;

import com.zalviria.sdk.NotificationHelper;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.Provider;

public final class InterceptDialogInjector implements MembersInjector
{
    private final Provider<NotificationHelper> dialogHelperProvider;
    private final Provider<ResourceConfig> dialogTextsProvider;
    private static boolean assertionsDisabled;
    
    static 
    {
    	assertionsDisabled = true;
    }
    
    private InterceptDialogInjector(final Provider<NotificationHelper> dialogHelperProviderParam, final Provider<ResourceConfig> dialogTextsProviderParam)
    {
        super();
        if ((!InterceptDialogInjector.assertionsDisabled) && (dialogHelperProviderParam == null)) 
        {
            throw new AssertionError();
        }
        this.dialogHelperProvider = dialogHelperProviderParam;
        if ((!InterceptDialogInjector.assertionsDisabled) && (dialogTextsProviderParam == null)) 
        {
            throw new AssertionError();
        }
        this.dialogTextsProvider = dialogTextsProviderParam;
    }
	
    public static MembersInjector<InterceptDialog> create(final Provider<NotificationHelper> dialogHelperProviderParam, final Provider<ResourceConfig> dialogTextsProviderParam) 
    {
        return new InterceptDialogInjector(dialogHelperProviderParam, dialogTextsProviderParam);
    }
	
    @Override
    public final void injectMembers(final Object membersParam) 
    {
        // The cast runs before the null check, so null reaches the NullPointerException and an
        // object of another type throws ClassCastException.
        final InterceptDialog instance = (InterceptDialog)membersParam;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both dependencies are resolved eagerly at injection time, unlike the lazy observer used
        // for InterceptActivity.
        instance.notificationHelper = this.dialogHelperProvider.get();
        instance.dialogTexts = this.dialogTextsProvider.get();
    }
	
}
