/*
 * Creates StudyParams for the UiModule graph: each get call makes a new object, has the members
 * injector populate it, and returns it.
 */
package com.zalviria.sdk;

public final class StudyParamsFactory implements Factory<StudyParams> {
    /**
     * Private and never changed, so it is always true and the constructor accepts a null module
     * and injector without throwing.
     */
    private static boolean assertionsDisabled = true;
    private final UiModule module;
    private final MembersInjector<StudyParams> provider;

    private StudyParamsFactory(UiModule module, MembersInjector<StudyParams> provider) {
        if (assertionsDisabled || module != null) {
            this.module = module;
            if (assertionsDisabled || provider != null) {
                this.provider = provider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static Factory<StudyParams> create(UiModule module, MembersInjector<StudyParams> provider) {
        return new StudyParamsFactory(module, provider);
    }

    @Override
    public final StudyParams get() {
        MembersInjector<StudyParams> membersInjector = this.provider;
        // Injection happens after construction, so fields filled by the injector are not yet set
        // while the StudyParams constructor runs.
        StudyParams instance = new StudyParams();
        membersInjector.injectMembers(instance);
        return (StudyParams) Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
