/*
 * Runs an ordered checklist of step objects parsed from a JSON config. parseChecks turns named
 * entries into the five injected step instances, and start begins the first. Each step reports
 * through setCompleted, which advances to the next step or, at the end or on cancel, notifies the
 * ChecklistCallback and closes the activity. isReady gates steps around permissions and may launch
 * CheckListActivity, while setStepState forwards permission requests.
 */
package com.zalviria.sdk.checklist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalviria.sdk.ChecklistStepHandler;
import com.zalviria.sdk.MediaCheckItem;
import com.zalviria.sdk.PermissionsStep;
import com.zalviria.sdk.StorageStep;
import com.zalviria.sdk.StudyParams;
import com.zalviria.sdk.TutorialStep;
import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.template.ButtonPanelLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CheckListManager
    implements ChecklistView
{

  public interface PermissionCallback
  {

    void requestMediaPermissions(boolean audio, boolean camera);
  }

  private List<String> completedNames = new ArrayList<String>();

  private List<ChecklistPresenter> checks = new ArrayList<ChecklistPresenter>();

  /**
   * A value of -1 means there are no checks; the first addCheck moves it to 0, and setCompleted
   * steps it up to checks.size() when the list is done.
   */
  private int currentIndex = -1;

  /**
   * Starts true and is rewritten only by isReady on a permissions or media step; an OK step is
   * ready only once it is false.
   */
  private boolean waitingForPermissions = true;

  private boolean mediaAdded = false;

  private ButtonPanelLayout templateView;

  private Activity activity;

  private ChecklistCallback listener;

  private boolean finishPending;

  private PermissionCallback permissionCallback;

  private boolean dismissed = false;

  StudyParams checkDataStore;

  ChecklistStepHandler okCheck;

  PermissionsStep permissionsCheck;

  TutorialStep tutorialCheck;

  MediaCheckItem mediaCheck;

  StorageStep storageCheck;

  Logger logger;

  /**
   * Each step name maps to one injected instance, so a name repeated in the list adds the same
   * object twice and reloads its data.
   */
  private void addCheck(ChecklistPresenter check, JSONObject data)
  {
    if ((check != null) && (currentIndex < 0)) {
      currentIndex = 0;
    }
    check.loadData(data);
    check.attachView(CheckListManager.this);
    checks.add(check);
    completedNames.add(check.getTag());
  }

  private void closeChecklist()
  {
    // Runs only after requestFinish and with an activity set; it clears both, so a second call
    // does nothing, and it empties the check list.
    if (finishPending && (activity != null)) {
      finishPending = false;
      activity.finish();
      activity = null;
      currentIndex = -1;
      checks.clear();
    }
  }

  /**
   * Require the checklist to be finished
   */
  public final void requestFinish()
  {
    finishPending = true;
  }

  /**
   * Triggers the start of the checklist
   */
  public final void start(Activity ctx)
  {
    activity = ctx;

    // With no checks nothing starts and only an error is logged; the listener is not told.
    if (checks.size() > 0) {
      String message = "Checklist started with " + checks.size()
          + " checks : " + completedNames.toString();
      logger.info("CheckListManager", "L12E001", message);
      // Start the first check
      checks.get(0).start();
    } else {
      logger.error(
          "CheckListManager",
          "L12E005",
          "Error parsing JSON, checklist will be ignored"
      );
    }
  }

  public final void setPermissionCallback(PermissionCallback callback)
  {
    permissionCallback = callback;
  }

  public final void setTemplate(ButtonPanelLayout browserTemplate)
  {
    templateView = browserTemplate;
    getCurrentCheck().bindTemplate(templateView);
  }

  public final void parseChecks(
      JSONObject config, String optionalChecks, boolean required,
      ChecklistCallback callback
  )
  {
    // Names found under key "0" of the parsed optionalChecks are skipped. A null config does
    // nothing, not even storing the callback, and a non-required call fires onComplete at once and
    // adds no checks. Example: entries named like OK, TUTORIAL and an unknown name, with TUTORIAL
    // listed as optional, yield a single okCheck at index 0.
    List<String> optionals = (List<String>) StudyParams.parseQuery(optionalChecks).get("0");
    if (config != null) {
      listener = callback;
      if (!required) {
        listener.onComplete();
      }
      JSONArray array = null;

      try {
        array = config.getJSONArray("list");
      } catch (JSONException e) {
        logger.error(
            "CheckListManager",
            "L12E005",
            "Error parsing JSON array, checklist will be ignored"
        );
      }

      if ((array != null) && required) {
        for (int i = 0; i < array.length(); i++) {
          JSONObject current = null;
          String name = "";
          try {
            current = array.getJSONObject(i);
            name = current.optString("name", "");
            if ((optionals != null) && optionals.contains(name)) {
              continue;
            }
            // Names match case-insensitively against the ChecklistStep values; unmatched names are
            // dropped without logging, and a bad entry is logged with its name, which is empty if
            // the object itself failed to read.
            if (name.equalsIgnoreCase(ChecklistStep.OK.getValue())) {
              addCheck(okCheck, current);
            } else if (name.equalsIgnoreCase(ChecklistStep.PERMISSIONS.getValue())) {
              addCheck(permissionsCheck, current);
            } else if (name.equalsIgnoreCase(ChecklistStep.TUTORIAL.getValue())) {
              addCheck(tutorialCheck, current);
            } else if (name.equalsIgnoreCase(ChecklistStep.MEDIA.getValue())) {
              addCheck(mediaCheck, current);
              mediaAdded = true;
            } else if (name.equalsIgnoreCase(ChecklistStep.STORAGE.getValue())) {
              addCheck(storageCheck, current);
            }
          } catch (JSONException e) {
            logger.error(
                "CheckListManager",
                "L12E005",
                "Error parsing JSON object, check '" + name
                    + "' will be ignored"
            );
          }
        }
      }
    }
  }

  @Override
  public final void setCompleted(boolean isComplete)
  {
    if (isComplete) {
      String msg = "Check " + checks.get(currentIndex).getTag() + " passed!";
      logger.verbose("CheckListManager", "L12E002", msg);

      // Example: with three checks, completing index 2 moves currentIndex to 3, which equals the
      // size, so onComplete runs and the activity closes; a cancel leaves currentIndex where it
      // was.
      if (++currentIndex < checks.size()) {
        getCurrentCheck().bindTemplate(templateView);
        getCurrentCheck().start();
      } else {
        logger.info(
            "CheckListManager",
            "L12E004",
            "Checklist passed successfully!"
        );
        listener.onComplete();
        closeChecklist();
      }
    } else {
      String message = "User cancelled checklist on check "
          + checks.get(currentIndex).getTag();
      logger.warning("CheckListManager", "L12E003", message);
      listener.onCancel();
      closeChecklist();
    }
  }

  @Override
  public final void setStepState(boolean isCompleted, boolean isFinished)
  {
    // The flags pass through by position, isCompleted as audio and isFinished as camera;
    // setPermissionCallback must have run first.
    permissionCallback.requestMediaPermissions(isCompleted, isFinished);
  }

  public final ChecklistPresenter getCurrentCheck()
  {
    if ((currentIndex >= 0) && (currentIndex < checks.size())) {
      return checks.get(currentIndex);
    } else {
      return null;
    }
  }

  public final void setActivity(Activity context)
  {
    if (context != null) {
      activity = context;
    }
  }

  @Override
  public final boolean isReady()
  {

    // Needs a valid currentIndex. Example: on a permissions step with no media step parsed and
    // hasPermissions() true, ready is false, so waitingForPermissions becomes true and a later OK
    // step also reports not ready. When ready and no finish is pending, CheckListActivity is
    // started from the stored activity.
    ChecklistPresenter currentCheck = checks.get(currentIndex);

    boolean ready = true;

    if ((currentCheck.getTag() == ChecklistStep.PERMISSIONS.getValue())
        && !mediaAdded) {
      ready = !((PermissionsStep) currentCheck).hasPermissions();
    }

    if ((currentCheck.getTag() == ChecklistStep.PERMISSIONS.getValue())
        || (currentCheck.getTag() == ChecklistStep.MEDIA.getValue())) {

      waitingForPermissions = !ready;

    }

    if (currentCheck.getTag() == ChecklistStep.OK.getValue()) {
      ready = !waitingForPermissions;
    }

    if (ready && !finishPending) {
      Intent intent = new Intent(activity, CheckListActivity.class);
      activity.startActivity(intent);
    }

    return ready;

  }

  @Override
  public final Context getContext()
  {
    // Null after closeChecklist until setActivity or start stores a new one.
    return activity;
  }

  public final void refreshCurrentCheck()
  {
    // Only a PermissionsStep is refreshed; other steps and the no-check case are left alone.
    if ((getCurrentCheck() instanceof PermissionsStep)) {
      ((PermissionsStep) getCurrentCheck()).refresh();
    }
  }
}
