/*
 * Contract for a delayed, retryable unit of network work that can describe itself.
 */
package com.zalviria.sdk;

public interface PacketTask {
  long getDelayMs();
  void setDelayMs(long delayMs);
  void execute();
  String describe();
  boolean isRetryable();
}
