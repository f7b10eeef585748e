package com.zalviria.sdk.intercept;

import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.lt;
import com.zalviria.sdk.lv;
import com.zalviria.sdk.lz;

public final class InterceptActivityInjector implements lt
{
    private final lz<InterceptData> interceptDataProvider;
    private final lz<RecordManager> visibilityProvider;
    private static boolean assertionsDisabled;
    
    static 
    {
    	assertionsDisabled = true;
    }
    
    private InterceptActivityInjector(final lz<InterceptData> interceptDataProviderParam, final lz<RecordManager> visibilityProviderParam)
    {
        super();
        if ((!InterceptActivityInjector.assertionsDisabled) && (interceptDataProviderParam == null)) 
        {
            throw new AssertionError();
        }
        this.interceptDataProvider = interceptDataProviderParam;
        if ((!InterceptActivityInjector.assertionsDisabled) && (visibilityProviderParam == null)) 
        {
            throw new AssertionError();
        }
        this.visibilityProvider = visibilityProviderParam;
    }
	
    public static lt<InterceptActivity> create(final lz<InterceptData> interceptDataProviderParam, final lz<RecordManager> visibilityProviderParam) 
    {
        return new InterceptActivityInjector(interceptDataProviderParam, visibilityProviderParam);
    }
	
    @Override
    public final void a(final Object membersParam) 
    {
        final InterceptActivity instance = (InterceptActivity)membersParam;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.interceptData = this.interceptDataProvider.a();
        instance.visibilityObserver = lv.b(this.visibilityProvider);
    }
	
}
