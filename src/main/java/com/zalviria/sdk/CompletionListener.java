/*
 * Callback with a single no-argument hook, called when some operation finishes.
 */
package com.zalviria.sdk;

public interface CompletionListener {
  void onComplete();
}
