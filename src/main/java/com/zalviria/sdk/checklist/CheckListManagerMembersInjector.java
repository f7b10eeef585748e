/*
 * Fills the seven injected fields of a CheckListManager from providers passed to create: the five
 * step objects that parseChecks can add, the StudyParams store and the logger. Every field
 * receives a value taken from its provider when injectMembers runs, with no lazy wrapping, so each
 * step instance is resolved at injection time.
 */
package com.zalviria.sdk.checklist;

import com.zalviria.sdk.ChecklistStepHandler;
import com.zalviria.sdk.MediaCheckItem;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.PermissionsStep;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.StorageStep;
import com.zalviria.sdk.StudyParams;
import com.zalviria.sdk.TutorialStep;
import com.zalviria.sdk.log.Logger;

public final class CheckListManagerMembersInjector implements MembersInjector
{
   private final Provider<StudyParams> checkDataStoreProvider;
   private final Provider<ChecklistStepHandler> okCheckProvider;
   private final Provider<PermissionsStep> permissionsCheckProvider;
   private final Provider<TutorialStep> tutorialCheckProvider;
   private final Provider<MediaCheckItem> mediaCheckProvider;
   private final Provider<StorageStep> storageCheckProvider;
   private final Provider<Logger> loggerProvider;

   /**
    * Private, so create is the only way in; the asserts reject a null provider only when
    * assertions are enabled.
    */
   private CheckListManagerMembersInjector(Provider<StudyParams> checkDataStoreProvider,
      Provider<ChecklistStepHandler> okCheckProvider, Provider<PermissionsStep> permissionsCheckProvider,
      Provider<TutorialStep> tutorialCheckProvider, Provider<MediaCheckItem> mediaCheckProvider,
      Provider<StorageStep> storageCheckProvider, Provider<Logger> loggerProvider)
   {
      assert checkDataStoreProvider != null;
      this.checkDataStoreProvider = checkDataStoreProvider;
      assert okCheckProvider != null;
      this.okCheckProvider = okCheckProvider;
      assert permissionsCheckProvider != null;
      this.permissionsCheckProvider = permissionsCheckProvider;
      assert tutorialCheckProvider != null;
      this.tutorialCheckProvider = tutorialCheckProvider;
      assert mediaCheckProvider != null;
      this.mediaCheckProvider = mediaCheckProvider;
      assert storageCheckProvider != null;
      this.storageCheckProvider = storageCheckProvider;
      assert loggerProvider != null;
      this.loggerProvider = loggerProvider;
   }

   /**
    * Arguments are forwarded unchanged and in the same order to the constructor.
    */
   public static MembersInjector<CheckListManager> create(Provider<StudyParams> checkDataStoreProvider,
      Provider<ChecklistStepHandler> okCheckProvider, Provider<PermissionsStep> permissionsCheckProvider,
      Provider<TutorialStep> tutorialCheckProvider, Provider<MediaCheckItem> mediaCheckProvider,
      Provider<StorageStep> storageCheckProvider, Provider<Logger> loggerProvider)
   {
      return new CheckListManagerMembersInjector(checkDataStoreProvider, okCheckProvider, permissionsCheckProvider,
          tutorialCheckProvider, mediaCheckProvider, storageCheckProvider, loggerProvider);
   }

   @Override
   public final void injectMembers(Object instance)
   {
      // Null targets fail with NullPointerException before any provider is asked for a value.
      if (instance == null)
      {
         throw new NullPointerException("Cannot inject members into a null reference");
      }
      // A target that is not a CheckListManager throws ClassCastException; assignment runs in
      // declaration order, so a throwing provider leaves the later fields unassigned.
      CheckListManager checkListManager = (CheckListManager) instance;
      checkListManager.checkDataStore = checkDataStoreProvider.get();
      // Calling injectMembers again replaces the step instances, but checks already parsed into
      // the manager keep the older objects.
      checkListManager.okCheck = okCheckProvider.get();
      checkListManager.permissionsCheck = permissionsCheckProvider.get();
      checkListManager.tutorialCheck = tutorialCheckProvider.get();
      checkListManager.mediaCheck = mediaCheckProvider.get();
      checkListManager.storageCheck = storageCheckProvider.get();
      // The logger is needed by start, parseChecks and setCompleted, so it must be injected before
      // any of them run.
      checkListManager.logger = loggerProvider.get();
   }
}
