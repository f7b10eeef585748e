package com.zalviria.sdk;

public final class ClientProvider implements Factory {
  private static boolean assertionsDisabled = true;
  private final ApiModule module;

  private ClientProvider(ApiModule module) {
    // A null module is stored without error while assertionsDisabled is true.
    boolean disabled = assertionsDisabled;
    if (disabled || module != null) {
      this.module = module;
    } else {
      throw new AssertionError();
    }
  }

  @Override
  public final Object get() {
    // A fresh ResourceRequest on every call, with no member injection.
    ResourceRequest client = new ResourceRequest();
    return Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourceRequest> create(ApiModule module) {
    return new ClientProvider(module);
  }
}
