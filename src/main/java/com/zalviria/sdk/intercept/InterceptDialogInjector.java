package com.zalviria.sdk.intercept;

import com.zalviria.sdk.NotificationHelper;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.lt;
import com.zalviria.sdk.lz;

public final class InterceptDialogInjector implements lt
{
    private final lz<NotificationHelper> dialogHelperProvider;
    private final lz<ResourceConfig> dialogTextsProvider;
    private static boolean assertionsDisabled;
    
    static 
    {
    	assertionsDisabled = true;
    }
    
    private InterceptDialogInjector(final lz<NotificationHelper> dialogHelperProviderParam, final lz<ResourceConfig> dialogTextsProviderParam)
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
	
    public static lt<InterceptDialog> create(final lz<NotificationHelper> dialogHelperProviderParam, final lz<ResourceConfig> dialogTextsProviderParam) 
    {
        return new InterceptDialogInjector(dialogHelperProviderParam, dialogTextsProviderParam);
    }
	
    @Override
    public final void a(final Object membersParam) 
    {
        final InterceptDialog instance = (InterceptDialog)membersParam;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dialogHelper = this.dialogHelperProvider.a();
        instance.dialogTexts = this.dialogTextsProvider.a();
    }
	
}
