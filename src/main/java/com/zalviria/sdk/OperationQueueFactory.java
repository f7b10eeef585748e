/*
 * Injects an OperationQueue's logger and config. The logger provider is wrapped through
 * DoubleCheck.lazy into the Lazy2 field, and the config is fetched once at injection. Instances
 * come only from create.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class OperationQueueFactory implements MembersInjector<OperationQueue> {
  private final Provider<Logger> loggerProvider;
  private final Provider<ResourceConfig> configProvider;

  private OperationQueueFactory(Provider<Logger> loggerProvider, Provider<ResourceConfig> configProvider) {  
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;  
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public void injectMembers(OperationQueue instance) {  
    // A null target fails with NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logger = DoubleCheck.lazy(loggerProvider);
    instance.config = configProvider.get();
  }

  public static MembersInjector<OperationQueue> create(Provider<Logger> loggerProvider, Provider<ResourceConfig> configProvider) {  
    return new OperationQueueFactory(loggerProvider, configProvider);
  }

}
