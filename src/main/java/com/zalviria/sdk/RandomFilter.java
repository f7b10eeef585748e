/*
 * Admits a random share of sessions: the one-time limit out of the each-time limit.
 */
package com.zalviria.sdk;

public final class RandomFilter implements StudyFilter {
  StudyConfig config;

  private String statusMessage = "";

  @Override
  public final boolean isAllowed() {
    if (config.getEachTimeLimit() == config.getOneTimeLimit()) {
      statusMessage = "ti_each == ti_one";
      return true;
    }

    // next is uniform over 1..each, so the pass chance is one/each; e.g. each 4 and one 1 give
    // 25%.
    double next = Math.floor(Math.random() * config.getEachTimeLimit()) + 1;
    statusMessage = "Random filter did not pass.";
    return next <= config.getOneTimeLimit();
  }

  @Override
  public final String getReason() {
    return statusMessage;
  }

  @Override
  public final boolean isBlocking() {
    return false;
  }

  @Override
  public final String getName() {
    return "RandomFilter";
  }
}
