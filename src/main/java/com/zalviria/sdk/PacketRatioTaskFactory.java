/*
 * Hands out PacketRatioTask objects for a UiModule-based graph: the static create method wraps a
 * module and members injector, and get builds a fresh task, injects its members and returns it.
 */
package com.zalviria.sdk;

public final class PacketRatioTaskFactory implements Factory<PacketRatioTask> {
    /**
     * Always true, since this private field is never assigned elsewhere, so the AssertionError
     * branches in the constructor cannot run.
     */
    private static boolean assertionsDisabled = true;
    private final UiModule module;
    private final MembersInjector<PacketRatioTask> provider;

    private PacketRatioTaskFactory(UiModule module, MembersInjector<PacketRatioTask> provider) {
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

    public static Factory<PacketRatioTask> create(UiModule module, MembersInjector<PacketRatioTask> provider) {
        return new PacketRatioTaskFactory(module, provider);
    }

    @Override
    public final PacketRatioTask get() {
        MembersInjector<PacketRatioTask> membersInjector = this.provider;
        // There is no caching: two get calls give two distinct tasks.
        PacketRatioTask instance = new PacketRatioTask();
        membersInjector.injectMembers(instance);
        return (PacketRatioTask) Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
