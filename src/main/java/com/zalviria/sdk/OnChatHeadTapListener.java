/*
 * Called on a single tap, after the chat head has been hidden.
 */
package com.zalviria.sdk;

public interface OnChatHeadTapListener {
  void onTap();
}
