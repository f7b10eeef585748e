/*
 * Produces TrackingPayload objects, the first dependency EventTrackerFactory passes to
 * EventTracker: get() builds one, runs the members injector on it and returns it.
 */
package com.zalviria.sdk;

public final class TrackingPayloadFactory implements Factory {
  private final DataModule module;

  private final MembersInjector<TrackingPayload> provider;

  private TrackingPayloadFactory(DataModule module, MembersInjector<TrackingPayload> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    TrackingPayload result = new TrackingPayload();
    provider.injectMembers(result);
    // The object comes from new, so it is never null at this check.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingPayload> create(DataModule module, MembersInjector<TrackingPayload> provider) {
    return new TrackingPayloadFactory(module, provider);
  }
}
