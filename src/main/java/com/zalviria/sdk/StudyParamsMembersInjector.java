/*
 * Supplies the logger that StudyParams.parseJsonGroup needs by storing DoubleCheck.lazy of the
 * logger provider in the package-visible logger field; a null instance throws
 * NullPointerException, and the provider check runs only with assertions enabled.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class StudyParamsMembersInjector implements MembersInjector<StudyParams> {
  private final Provider<Logger> loggerProvider;

  private StudyParamsMembersInjector(Provider<Logger> loggerProvider) {
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<StudyParams> create(Provider<Logger> loggerProvider) {
    return new StudyParamsMembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(StudyParams instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logger = DoubleCheck.lazy(loggerProvider);
  }
}
