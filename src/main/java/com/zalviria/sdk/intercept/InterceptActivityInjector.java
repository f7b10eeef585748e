/*
 * Injector that fills InterceptActivity's package-private fields from two providers; instances
 * come only from the static create method. The intercept data is fetched at once, while the
 * RecordManager provider is wrapped so the activity resolves it only when it first needs it, in
 * onStart.
 */
package com.zalviria.sdk.intercept;

import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.DoubleCheck;
import com.zalviria.sdk.Provider;

public final class InterceptActivityInjector implements MembersInjector
{
    private final Provider<InterceptData> interceptDataProvider;
    private final Provider<RecordManager> visibilityProvider;
    private static boolean assertionsDisabled;
    
    static 
    {
    	assertionsDisabled = true;
    }
    
    private InterceptActivityInjector(final Provider<InterceptData> interceptDataProviderParam, final Provider<RecordManager> visibilityProviderParam)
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
	
    public static MembersInjector<InterceptActivity> create(final Provider<InterceptData> interceptDataProviderParam, final Provider<RecordManager> visibilityProviderParam) 
    {
        return new InterceptActivityInjector(interceptDataProviderParam, visibilityProviderParam);
    }
	
    @Override
    public final void injectMembers(final Object membersParam) 
    {
        // The cast comes before the null check, so a null argument still reaches the
        // NullPointerException, while an object of another type fails with ClassCastException.
        final InterceptActivity instance = (InterceptActivity)membersParam;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.interceptData = this.interceptDataProvider.get();
        // Wrapped with DoubleCheck.lazy so no RecordManager is requested at injection time.
        instance.visibilityObserver = DoubleCheck.lazy(this.visibilityProvider);
    }
	
}
