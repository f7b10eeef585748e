package com.zalviria.sdk;

import java.util.Objects;

public final class Preconditions
{
    /**
     * Throws NullPointerException for null; otherwise returns the argument.
     */
    public static <T> T checkNotNull(final T potentialReference) {
        return Objects.requireNonNull(potentialReference);
    }

    public static <T> T checkNotNull(final T potentialReference, final String message) {
        return Objects.requireNonNull(potentialReference, message);
    }
}
