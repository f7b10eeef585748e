package com.zalviria.sdk;

/**
 * Reading options of JsonFactory; it keeps their default mask.
 */
public final class SerializationFeatures {
    public enum Feature {
        ALLOW_COMMENTS(false);

        private final boolean enabledByDefault;

        Feature(boolean enabledByDefault) {
            this.enabledByDefault = enabledByDefault;
        }

        public static int computeMask() {
            int flags = 0;
            for (Feature f : values()) {
                if (f.enabledByDefault) {
                    flags |= (1 << f.ordinal());
                }
            }
            return flags;
        }
    }

    private SerializationFeatures() {
    }
}
