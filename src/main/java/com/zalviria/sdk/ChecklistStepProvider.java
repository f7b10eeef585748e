/*
 * Factory that yields a new CheckListManager on every get. It constructs the manager, lets the
 * MembersInjector fill its injected members, and returns it through a Preconditions non-null
 * check.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.checklist.CheckListManager;

public final class ChecklistStepProvider implements Factory<CheckListManager> {
  private static final boolean assertionsEnabled;

  static {
    assertionsEnabled = true;
  }

  private final ChecklistModule module;
  private final MembersInjector<CheckListManager> injector;

  private ChecklistStepProvider(
      ChecklistModule module, MembersInjector<CheckListManager> injector) {
    assert assertionsEnabled || module != null;
    this.module = module;
    assert assertionsEnabled || injector != null;
    this.injector = injector;
  }

  /**
   * Only way to get an instance, because the constructor is private.
   */
  public static Factory<CheckListManager> create(
      ChecklistModule module, MembersInjector<CheckListManager> injector) {
    return new ChecklistStepProvider(module, injector);
  }

  @Override
  public CheckListManager get() {
    CheckListManager checkListManager = new com.zalviria.sdk.checklist.CheckListManager();
    // Injection happens before the return, so callers receive a manager whose injected members are
    // already set.
    injector.injectMembers(checkListManager);
    return Preconditions.checkNotNull(
        checkListManager, "Cannot return null from a non-@Nullable @Provides method");
  }
}
