/*
 * Injector that fills InterceptManager's package-private fields from three providers; instances
 * come only from the static create method. InterceptData and Context are resolved once at
 * injection time. The Logger provider itself is handed over, so InterceptManager fetches a logger
 * each time show logs.
 */
package com.zalviria.sdk.intercept;

import android.content.Context;

import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.Provider;

public final class InterceptManagerInjector implements MembersInjector
{
    private final Provider<InterceptData> interceptDataProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private static boolean assertionsDisabled;
    
    static 
    {
    	assertionsDisabled = true;
    }
    
    private InterceptManagerInjector(final Provider<InterceptData> interceptDataProviderParam, final Provider<Context> contextProviderParam, final Provider<Logger> loggerProviderParam)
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
	
    public static MembersInjector<InterceptManager> create(final Provider<InterceptData> interceptDataProviderParam, final Provider<Context> contextProviderParam, final Provider<Logger> loggerProviderParam) 
    {
        return new InterceptManagerInjector(interceptDataProviderParam, contextProviderParam, loggerProviderParam);
    }
	
    @Override
    public final void injectMembers(final Object membersParam) 
    {
        // The cast runs before the null check, so null reaches the NullPointerException and an
        // object of another type throws ClassCastException.
        final InterceptManager instance = (InterceptManager)membersParam;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.interceptData = this.interceptDataProvider.get();
        instance.context = this.contextProvider.get();
        // The provider, not a Logger instance, is stored; show calls loggerProvider.get() each
        // time it logs.
        instance.loggerProvider = this.loggerProvider;
    }
	
}
