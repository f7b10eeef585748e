package com.zalviria.sdk;

import com.zalviria.sdk.coordinator.CoordinatorCallbacks;

public final class CoordinatorHolder {
  private CoordinatorCallbacks coordinator;

  // Falls back to callbacks that do nothing.
  public CoordinatorHolder() {
    this.coordinator = new CoordinatorCallbacks() {
      @Override
      public final boolean isReady() {
        return false;
      }

      @Override
      public final void onReady() {
      }

      @Override
      public final void onFinished(boolean success) {
      }
    };
  }

  /**
   * Stores the argument as given; a null reaches CoordinatorProvider's null check.
   */
  public CoordinatorHolder(CoordinatorCallbacks coordinator) {
    this.coordinator = coordinator;
  }

  final CoordinatorCallbacks getCoordinator() {
    return this.coordinator;
  }
}
