/*
 * Four string getters: base URL, study id, session id, callback URL.
 */
package com.zalviria.sdk.coordinator;

public interface StudyInfoProvider {

    String getBaseUrl();

    String getStudyId();

    String getSessionId();

    String getCallbackUrl();
}
