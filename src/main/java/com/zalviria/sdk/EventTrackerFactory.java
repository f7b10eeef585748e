/*
 * Assembles EventTracker objects from two dependencies: get() obtains a TrackingPayload and a
 * ScreenInfo from their providers, passes both to the constructor, then runs the members injector
 * on the new tracker. The collaborators are stored once through create(), and each get() call
 * repeats the lookups.
 */
package com.zalviria.sdk;

public final class EventTrackerFactory implements Factory {
  private final DataModule module;

  private final MembersInjector<EventTracker> provider;

  private final Provider<TrackingPayload> trackingPayloadProvider;

  private final Provider<ScreenInfo> screenInfoProvider;

  private EventTrackerFactory(
      DataModule module, 
      MembersInjector<EventTracker> provider, 
      Provider<TrackingPayload> trackingPayloadProvider, 
      Provider<ScreenInfo> screenInfoProvider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
    assert trackingPayloadProvider != null;
    this.trackingPayloadProvider = trackingPayloadProvider;
    assert screenInfoProvider != null;
    this.screenInfoProvider = screenInfoProvider;
  }

  @Override
  public final Object get() {
    // The payload is fetched and passed first, then the screen info; both providers are asked
    // again on every call, so each tracker gets the values they return at that moment.
    EventTracker result = new EventTracker(trackingPayloadProvider.get(), screenInfoProvider.get());
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventTracker> create(
      DataModule module, 
      MembersInjector<EventTracker> provider, 
      Provider<TrackingPayload> trackingPayloadProvider, 
      Provider<ScreenInfo> screenInfoProvider) {
    return new EventTrackerFactory(module, provider, trackingPayloadProvider, screenInfoProvider);
  }
}
