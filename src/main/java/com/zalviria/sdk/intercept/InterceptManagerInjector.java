package com.zalviria.sdk.intercept;

import android.content.Context;

import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.lt;
import com.zalviria.sdk.lz;

public final class InterceptManagerInjector implements lt
{
    private final lz<InterceptData> interceptDataProvider;
    private final lz<Context> contextProvider;
    private final lz<Logger> loggerProvider;
    private static boolean assertionsDisabled;
    
    static 
    {
    	assertionsDisabled = true;
    }
    
    private InterceptManagerInjector(final lz<InterceptData> interceptDataProviderParam, final lz<Context> contextProviderParam, final lz<Logger> loggerProviderParam)
    {
        super();
        if ((!InterceptManagerInjector.assertionsDisabled) && (interceptDataProviderParam == null)) 
        {
            throw new AssertionError();
        }
        this.interceptDataProvider = interceptDataProviderParam;
        if ((!InterceptManagerInjector.assertionsDisabled) && (contextProviderParam == null)) 
        {
            throw new AssertionError();
        }
        this.contextProvider = contextProviderParam;
        if ((!InterceptManagerInjector.assertionsDisabled) && (loggerProviderParam == null)) 
        {
            throw new AssertionError();
        }
        this.loggerProvider = loggerProviderParam;
    }
	
    public static lt<InterceptManager> create(final lz<InterceptData> interceptDataProviderParam, final lz<Context> contextProviderParam, final lz<Logger> loggerProviderParam) 
    {
        return new InterceptManagerInjector(interceptDataProviderParam, contextProviderParam, loggerProviderParam);
    }
	
    @Override
    public final void a(final Object membersParam) 
    {
        final InterceptManager instance = (InterceptManager)membersParam;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.interceptData = this.interceptDataProvider.a();
        instance.context = this.contextProvider.a();
        instance.loggerProvider = this.loggerProvider;
    }
	
}
