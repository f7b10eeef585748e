/*
 * Wires a Logger with its batch sender, its operation queue and a source of LogEntry objects,
 * using the same create() and assert pattern as the other injectors.
 */
package com.zalviria.sdk.log;

import com.zalviria.sdk.BatchSender;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.OperationQueue;
import com.zalviria.sdk.Provider;

public final class LoggerInjector implements MembersInjector<Logger> {
  private final Provider<BatchSender> schedulerProvider;

  private final Provider<OperationQueue> configProvider;

  private final Provider<LogEntry> entryProvider;

  private LoggerInjector(
      Provider<BatchSender> schedulerProvider,
      Provider<OperationQueue> configProvider,
      Provider<LogEntry> entryProvider) {
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert entryProvider != null;
    this.entryProvider = entryProvider;
  }

  public static MembersInjector<Logger> create(
      Provider<BatchSender> schedulerProvider,
      Provider<OperationQueue> configProvider,
      Provider<LogEntry> entryProvider) {
    return new LoggerInjector(schedulerProvider, configProvider, entryProvider);
  }

  @Override
  public void injectMembers(Logger instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The sender and queue are fetched once here, and Logger's start(), stop() and onBatch() then
    // use these references.
    instance.sender = schedulerProvider.get();
    instance.config = configProvider.get();
    // The provider itself is stored, not a single entry, because Logger.record calls
    // entryProvider.get() for each log it sends.
    instance.entryProvider = entryProvider;
  }
}
