/*
 * Holds the intercept HTML and the callback triggered by its command links.
 */
package com.zalviria.sdk.intercept;

import com.zalviria.sdk.intercept.custom.IInterceptCallback;

public final class InterceptData 
{
	public String interceptId;
	public IInterceptCallback interceptCallback;
	
	int state = 0;
}
