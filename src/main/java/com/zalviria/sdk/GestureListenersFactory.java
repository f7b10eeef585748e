/*
 * Gathers the gesture listeners owned by an EventTracker and a RecordManager into one list. Each
 * get() call obtains both objects from their providers, reads their gestureListener fields, and
 * wraps the two in a list in that order.
 */
package com.zalviria.sdk;

import java.util.Arrays;
import java.util.List;

public final class GestureListenersFactory implements Factory {
  private final DataModule module;

  private final Provider<EventTracker> firstProvider;

  private final Provider<RecordManager> secondProvider;

  private GestureListenersFactory(
      DataModule module, 
      Provider<EventTracker> firstProvider, 
      Provider<RecordManager> secondProvider) {
    assert module != null;
    this.module = module;
    assert firstProvider != null;
    this.firstProvider =firstProvider;
    assert secondProvider != null;
    this.secondProvider =secondProvider;
  }

  @Override
  public final Object get() {
    EventTracker eventTracker = firstProvider.get();
    RecordManager recordManager = secondProvider.get();
    // Arrays.asList gives a fixed-size list backed by the array: elements can be replaced but add
    // or remove throws UnsupportedOperationException, and a null field would appear as a null
    // element.
    List<GestureListener> result = Arrays.asList(new GestureListener[]{eventTracker.gestureListener, recordManager.gestureListener});
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<GestureListener>> create(
      DataModule module, 
      Provider<EventTracker> firstProvider, 
      Provider<RecordManager> secondProvider) {
    return new GestureListenersFactory(module,firstProvider,secondProvider);
  }
}
