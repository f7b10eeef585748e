/*
 * Produces SystemInformationPacket objects under RequestModule: get() constructs a packet with no
 * arguments, runs the members injector on it, and returns it, so each call yields a separate
 * packet.
 */
package com.zalviria.sdk;

public final class SystemInformationPacketFactory implements Factory {
  private final RequestModule module;

  private final MembersInjector<SystemInformationPacket> provider;

  private SystemInformationPacketFactory(RequestModule module, MembersInjector<SystemInformationPacket> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    SystemInformationPacket result = new SystemInformationPacket();
    // The injector runs before the return, so callers only receive packets it has already
    // processed.
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SystemInformationPacket> create(RequestModule module, MembersInjector<SystemInformationPacket> provider) {
    return new SystemInformationPacketFactory(module, provider);
  }
}
