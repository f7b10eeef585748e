/*
 * Activity that hosts the checklist screen driven by CheckListManager. onCreate listens for the
 * checklist dismiss broadcast, injects dependencies, and builds a ButtonPanelLayout themed from
 * settings. It hands the layout and itself to the manager and marks the checklist to close this
 * activity when it ends. As the PermissionCallback it turns media requests into runtime permission
 * requests, while lifecycle events and permission results hide, show or refresh the current check.
 */
package com.zalviria.sdk.checklist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalviria.sdk.DensityConverter;
import com.zalviria.sdk.Lazy2;
import com.zalviria.sdk.PermissionHelper;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.coordinator.StudyCoordinator;
import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.template.ButtonPanelLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckListActivity extends Activity
    implements CheckListManager.PermissionCallback
{

  private ButtonPanelLayout templateView;

  ResourceConfig settings;

  CheckListManager checkListManager;

  PermissionHelper permissions;

  ScreenInfo appInfo;

  DensityConverter userState;

  Lazy2<Logger> loggerLazy;

  private ChecklistTheme checkListHelper;

  private BroadcastReceiver dismissReceiver;

  /**
   * Camera is listed before audio; with both flags false an empty array is still passed to the
   * permission helper.
   */
  @Override
  public final void requestMediaPermissions(boolean audio, boolean camera)
  {
    List<String> needed;

    needed = new ArrayList<String>();

    if (camera) {
      needed.add("android.permission.CAMERA");
    }

    if (audio) {
      needed.add("android.permission.RECORD_AUDIO");
    }

    String[] toRequest = needed.toArray(new String[0]);

    // Request the permissions
    permissions.requestPermissions(
        toRequest,
        CheckListActivity.this
    );
  }

  @Override
  public void onBackPressed()
  {
    // Back is routed to the current check's close action instead of super, so the system back
    // never finishes this activity directly; a current check must exist.
    checkListManager.getCurrentCheck().getTemplateDescriptor().onCloseClick();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);

    // Refresh the template layout
    if (templateView != null) {
      runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          templateView.updateLayout();
        }
      });
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Listen to checklist dismiss broadcasts
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.zalviria.surveyapp.CHECKLIST_DISMISS");

    // Registered on the application context before injection, so the receiver exists even when
    // onCreate finishes early and onDestroy always has one to unregister.
    dismissReceiver = new BroadcastReceiver()
    {
      @Override
      public void onReceive(Context context, Intent intent)
      {
        CheckListActivity.this.finish();
      }
    };

    getApplicationContext().registerReceiver(
        dismissReceiver,
        filter
    );

    if (StudyCoordinator.component != null) {
      StudyCoordinator.component.inject(this);
    } else {
      finish();
      return;
    }

    checkListHelper = new ChecklistTheme(settings);

    templateView = new ButtonPanelLayout(
        this,
        checkListHelper,
        userState,
        appInfo
    );

    // setTemplate binds the layout to the current check, so the manager must already hold a check
    // here; requestFinish makes the manager finish this activity once the checklist completes or
    // is cancelled.
    checkListManager.setTemplate(templateView);
    checkListManager.setActivity(this);
    checkListManager.requestFinish();
    checkListManager.getCurrentCheck().dismiss();
    checkListManager.setPermissionCallback(this);

    addContentView(
        templateView,
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    );
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    getApplicationContext().unregisterReceiver(dismissReceiver);
    if (appInfo != null) {
      // For one specific host package, the status bar flag is cleared when the screen goes away.
      if (appInfo.getPackageName().equalsIgnoreCase("com.zalviria.uzapp")) {
        ScreenInfo.clearStatusBarFlag(this);
      }
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // onPause calls show and onResume calls hide on the current check, skipping both when there is
    // none.
    ChecklistPresenter current = checkListManager.getCurrentCheck();
    if (current != null) {
      current.show();
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      String[] permissions,
      int[] grantResults
  )
  {
    // Any permission result, granted or not, just refreshes the current check, which acts only on
    // a permissions step.
    checkListManager.refreshCurrentCheck();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // The refresh runs before hide, so a permissions step re-reads its state each time the
    // activity returns to the foreground.
    checkListManager.refreshCurrentCheck();
    ChecklistPresenter current = checkListManager.getCurrentCheck();
    if (current != null) {
      current.hide();
    }
  }

}
