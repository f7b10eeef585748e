/*
 * Produces StudyConfig instances without members injection: get simply constructs a new one on
 * each call.
 */
package com.zalviria.sdk;

public final class StudyConfigFactory implements Factory<StudyConfig> {
    /**
     * Always true, so a null module is accepted and stored.
     */
    private static boolean assertionsDisabled = true;
    private final AppModule2 module;

    private StudyConfigFactory(AppModule2 module) {
        if (assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    public static Factory<StudyConfig> create(AppModule2 module) {
        return new StudyConfigFactory(module);
    }

    @Override
    public final StudyConfig get() {
        // The not-null check cannot fail on a freshly constructed object.
        return (StudyConfig) Preconditions.checkNotNull(new StudyConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
