package com.zalviria.sdk;

/**
 * A placeholder that lets a provider be wired before its real delegate exists.
 */
public final class DelegateFactory<T> implements Factory<T> {
    private Provider<T> delegate;

    /**
     * The delegate may be set exactly once and must not be null.
     */
    public final void setDelegatedProvider(Provider<T> delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException();
        } else if (this.delegate != null) {
            throw new IllegalStateException();
        } else {
            this.delegate = delegate;
        }
    }

    @Override
    public final T get() {
        // Calling get before the delegate is set throws.
        if (this.delegate == null) {
            throw new IllegalStateException();
        } else {
            return this.delegate.get();
        }
    }
}
