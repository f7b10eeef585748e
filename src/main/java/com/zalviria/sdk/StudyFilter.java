/*
 * Contract for the checks InterceptJsonManager.proceed runs in order: isAllowed decides, getReason
 * explains a failure, and isBlocking requests the hourly cookie.
 */
package com.zalviria.sdk;

public interface StudyFilter
{
    boolean isAllowed();
    
    String getReason();
    
    boolean isBlocking();
    
    String getName();
}
