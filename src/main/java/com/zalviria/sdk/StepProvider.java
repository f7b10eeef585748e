/*
 * Factory that builds a fresh MediaCheckItem on every get, lets the MembersInjector set its
 * injected members, and returns it through a non-null check.
 */
package com.zalviria.sdk;

public final class StepProvider implements Factory<MediaCheckItem> {
  private static final boolean assertionsEnabled;

  static {
    assertionsEnabled = true;
  }

  private final ChecklistModule module;
  private final MembersInjector<MediaCheckItem> injector;

  private StepProvider(ChecklistModule module, MembersInjector<MediaCheckItem> injector) {
    assert assertionsEnabled || module != null;
    this.module = module;
    assert assertionsEnabled || injector != null;
    this.injector = injector;
  }

  /**
   * Only way to get an instance, because the constructor is private.
   */
  public static Factory<MediaCheckItem> create(
      ChecklistModule module, MembersInjector<MediaCheckItem> injector) {
    return new StepProvider(module, injector);
  }

  @Override
  public MediaCheckItem get() {
    MediaCheckItem mediaCheckItem = new com.zalviria.sdk.MediaCheckItem();
    // The object is returned only after injection, so callers receive it with its members already
    // set.
    injector.injectMembers(mediaCheckItem);
    return Preconditions.checkNotNull(
        mediaCheckItem, "Cannot return null from a non-@Nullable @Provides method");
  }
}
