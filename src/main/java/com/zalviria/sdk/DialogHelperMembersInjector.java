/*
 * Assigns DialogHelper.texts from a Provider<ResourceConfig>; create is the factory because the
 * constructor is private.
 */
package com.zalviria.sdk;

public final class DialogHelperMembersInjector implements MembersInjector<DialogHelper> {
  private final Provider<ResourceConfig> provider;

  private DialogHelperMembersInjector(Provider<ResourceConfig> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public void injectMembers(DialogHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // showConfirm and showCustomConfirm rely on this assignment having happened.
    instance.texts = provider.get();
  }

  public static MembersInjector<DialogHelper> create(Provider<ResourceConfig> provider) {
    return new DialogHelperMembersInjector(provider);
  }
}
