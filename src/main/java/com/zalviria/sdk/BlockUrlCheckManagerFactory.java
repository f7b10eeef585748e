/*
 * Injects the logger provider into a BlockUrlCheckManager. Instances come only from create, and
 * the provider is stored unresolved, so each use of the logger calls get.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class BlockUrlCheckManagerFactory implements MembersInjector<BlockUrlCheckManager> {
  private final Provider<Logger> loggerProvider;

  private BlockUrlCheckManagerFactory(Provider<Logger> loggerProvider) {  
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(BlockUrlCheckManager instance) {  
    // A null target fails at once with NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logger = loggerProvider;
  }

  public static MembersInjector<BlockUrlCheckManager> create(Provider<Logger> loggerProvider) {  
    return new BlockUrlCheckManagerFactory(loggerProvider);
  }

}
