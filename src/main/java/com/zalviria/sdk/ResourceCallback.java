/*
 * Reports the end of ResourceManager.download: success, or failure with the exception.
 */
package com.zalviria.sdk;

public interface ResourceCallback {
  void onSuccess();
  void onFailure(Exception e);
}
