/*
 * Creates TaskElapsedTimer objects under CoreModule: each get() constructs a timer with no
 * arguments, runs the members injector on it, and returns it, so no timer is shared between calls.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.task.TaskElapsedTimer;

public final class TaskElapsedTimerFactory implements Factory {
  private final CoreModule module;

  private final MembersInjector<TaskElapsedTimer> provider;

  /**
   * Asserts guard the arguments only when assertions are enabled; otherwise null is stored.
   */
  private TaskElapsedTimerFactory(CoreModule module, MembersInjector<TaskElapsedTimer> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    TaskElapsedTimer result = new TaskElapsedTimer();
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskElapsedTimer> create(CoreModule module, MembersInjector<TaskElapsedTimer> provider) {
    return new TaskElapsedTimerFactory(module, provider);
  }
}
