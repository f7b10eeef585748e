/*
 * Factory whose get builds a fresh PreviewViewFactory on every call and returns it as a
 * ChatHeadViewFactory, after a non-null check through Preconditions.
 */
package com.zalviria.sdk;

public final class ArProvider implements Factory<ChatHeadViewFactory> {
  private static final boolean assertionsEnabled;

  static {
    assertionsEnabled = true;
  }

  private final UtilModule module;

  private ArProvider(UtilModule module) {
    assert assertionsEnabled || module != null;
    this.module = module;
  }

  /**
   * Only way to get an instance, because the constructor is private.
   */
  public static Factory<ChatHeadViewFactory> create(UtilModule module) {
    return new ArProvider(module);
  }

  @Override
  public ChatHeadViewFactory get() {
    return Preconditions.checkNotNull(
        new PreviewViewFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
