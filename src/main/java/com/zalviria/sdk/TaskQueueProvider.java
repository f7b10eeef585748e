package com.zalviria.sdk;

public final class TaskQueueProvider implements Factory {

  private static boolean assertionsDisabled = true;
  private final MembersInjector<OperationQueue> provider;
  private final QueueModule module;

  private TaskQueueProvider(QueueModule module, MembersInjector<OperationQueue> provider) {
    // assertionsDisabled is true, so a null injector is accepted here and fails in get().
    boolean disabled = assertionsDisabled;
    if (disabled || module != null) {
      this.module = module;
      if (disabled || provider != null) {
        this.provider = provider;
      } else {
        throw new AssertionError();
      }
    } else {
      throw new AssertionError();
    }
  }

  @Override
  public final Object get() {
      MembersInjector<OperationQueue> providerInjector = this.provider;
      // The name and both numbers are fixed here, so every queue from this factory shares them.
      OperationQueue instance = new OperationQueue("SDKQueue", 2, 4);
      providerInjector.injectMembers(instance);
      // Started only after injection; every get() builds and starts another queue.
      instance.start();

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OperationQueue> create(QueueModule module, MembersInjector<OperationQueue> provider) {
    return new TaskQueueProvider(module, provider);
  }
}
