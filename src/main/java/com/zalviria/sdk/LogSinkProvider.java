package com.zalviria.sdk;

import com.zalviria.sdk.log.UploadTask;

public final class LogSinkProvider implements Factory {

  private static boolean assertionsDisabled = true;
  private final MembersInjector<UploadTask> provider;
  private final LogModule module;

  private LogSinkProvider(LogModule module, MembersInjector<UploadTask> provider) {
    // With assertionsDisabled true a null injector is accepted here and only fails once get()
    // calls it.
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
      MembersInjector<UploadTask> providerInjector = this.provider;
      // Unlike the Logger factory, nothing is started here; the UploadTask is only built and
      // injected.
      UploadTask instance = new UploadTask();
      providerInjector.injectMembers(instance);

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadTask> create(LogModule module, MembersInjector<UploadTask> provider) {
    return new LogSinkProvider(module, provider);
  }
}
