/*
 * Creates InterceptValidationUrlParser objects for the CoreModule: every get() call constructs a
 * new parser, hands it to the members injector, and returns it through the non-null check.
 */
package com.zalviria.sdk;

public final class InterceptValidationUrlParserFactory implements Factory {
  private final CoreModule module;

  /**
   * Stored from create(); it is invoked on each new parser before that parser is returned.
   */
  private final MembersInjector<InterceptValidationUrlParser> provider;

  private InterceptValidationUrlParserFactory(CoreModule module, MembersInjector<InterceptValidationUrlParser> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    InterceptValidationUrlParser result = new InterceptValidationUrlParser();
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InterceptValidationUrlParser> create(CoreModule module, MembersInjector<InterceptValidationUrlParser> provider) {
    return new InterceptValidationUrlParserFactory(module, provider);
  }
}
