/*
 * Returns a new TaskConfigHolder from every get() call; with only the module stored and no
 * injector, the holder is returned straight after construction, so separate calls never share one.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.task.TaskConfigHolder;

public final class TaskConfigHolderFactory implements Factory {
  private final TaskModule module;

  private TaskConfigHolderFactory(TaskModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final Object get() {
    TaskConfigHolder result = new TaskConfigHolder();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskConfigHolder> create(TaskModule module) {
    return new TaskConfigHolderFactory(module);
  }
}
