/*
 * Builds a TaskConfig around a ResourceConfig: get() asks the provider for a ResourceConfig and
 * passes it to the TaskConfig constructor, with no members injection step.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.task.TaskConfig;

public final class TaskConfigFactory implements Factory {
  private final TaskModule module;

  private final Provider<ResourceConfig> provider;

  private TaskConfigFactory(TaskModule module, Provider<ResourceConfig> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    // The provider is called once per get(), so each TaskConfig wraps whatever ResourceConfig it
    // returns then.
    TaskConfig result = new TaskConfig(provider.get());
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskConfig> create(TaskModule module, Provider<ResourceConfig> provider) {
    return new TaskConfigFactory(module, provider);
  }
}
