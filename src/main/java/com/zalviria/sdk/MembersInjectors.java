package com.zalviria.sdk;

public final class MembersInjectors {

    @SuppressWarnings("unchecked")
    public static <T> MembersInjector<T> noOp() {
        return (MembersInjector<T>) NoOpInjector.INSTANCE;
    }

    private enum NoOpInjector implements MembersInjector<Object> {
        INSTANCE;

        NoOpInjector() {
        }

        @Override
        public final void injectMembers(Object instance) {
            Preconditions.checkNotNull(instance);
        }
    }
}
