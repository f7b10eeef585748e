package com.zalviria.sdk;

/**
 * Caches the first result of the wrapped provider, safely across threads.
 */
public final class DoubleCheck<T> implements Lazy2<T>, Provider<T> {
    private static boolean assertionsDisabled = true;
    private static final Object UNINITIALIZED = new Object();
    private volatile Provider<T> factory;
    /**
     * The sentinel tells "not created yet" apart from a provider that returned null.
     */
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(Provider<T> factory) {
        if (!assertionsDisabled && factory == null) {
            throw new AssertionError();
        } else {
            this.factory = factory;
        }
    }

    public static <T> Provider<T> provider(Provider<T> provider) {
        Preconditions.checkNotNull(provider);
        // Already-wrapped providers are returned as they are, to avoid double caching.
        return (Provider)(provider instanceof DoubleCheck?provider:new DoubleCheck(provider));
    }

    public static <T> Lazy2<T> lazy(Provider<T> provider) {
        return (Lazy2)(provider instanceof Lazy2?(Lazy2)provider:new DoubleCheck((Provider) Preconditions.checkNotNull(provider)));
    }

    @Override
    public final T get() {
        // Double-checked locking. The volatile read avoids taking the lock once the value is set.
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized(this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.factory.get();
                    Object currentInstance = this.instance;
                    // factory.get() may call back into this get() and store a value. Both results
                    // must be the same object.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + result);
                    }

                    this.instance = result;
                    // The factory is dropped so it can be collected. It is never called again.
                    this.factory = null;
                }
            }
        }

        return (T) result;
    }
}
