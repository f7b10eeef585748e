/*
 * Produces a new DialogHelper on every get() call, running the stored members injector on it
 * before returning it through the non-null check.
 */
package com.zalviria.sdk;

public final class DialogHelperFactory implements Factory {
  private final UiModule module;

  /**
   * Set once in the constructor; since the constructor is private, create() is the only way to
   * build this factory.
   */
  private final MembersInjector<DialogHelper> provider;

  private DialogHelperFactory(UiModule module, MembersInjector<DialogHelper> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    DialogHelper result = new DialogHelper();
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogHelper> create(UiModule module, MembersInjector<DialogHelper> provider) {
    return new DialogHelperFactory(module, provider);
  }
}
