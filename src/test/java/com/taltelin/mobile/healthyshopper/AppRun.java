package com.taltelin.mobile.healthyshopper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.taltelin.mobile.healthyshopper.data.room.viewmodel.LoginViewModel;
import com.taltelin.mobile.healthyshopper.ui.terms.TermsActivity;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here (README): Robolectric creates the Application from the manifest (through
 * TestHealthyShopperApplication, which starts the stand-in backend), then this starts the launcher activity, or
 * the activity named by -Drun.activity with the extras of -Drun.extras ("key=text,key:int=1,key:long=1,
 * key:bool=true"; a name there without "=" is another activity, started with the extras after it once the screens
 * before it are shown), follows the screens it opens in turn, prints the texts on each and writes a screenshot of the
 * last to target/screen.png. With -Drun.user=email:password:banner it first signs that user in, as the sign-in
 * screen does, and agrees to the terms when they are shown. Not part of the test run (run.sh starts it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        System.out.println("== Application " + app.getClass().getName() + ": onCreate completed");
        String user = System.getProperty("run.user", "");
        if (!user.isEmpty()) {
            signIn(user.split(":"));
        }
        java.util.Deque<Intent> named = new java.util.ArrayDeque<>();
        Intent intent = firstIntent(app, named);
        Activity activity = null;
        for (int screen = 0; intent != null && screen < 5; screen++) {
            System.out.println("== Starting " + intent.getComponent().getClassName());
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            settle();
            printTexts(activity.getWindow().getDecorView(), "  ");
            if (!user.isEmpty() && activity instanceof TermsActivity) {
                System.out.println("== Agreeing to the terms");
                activity.findViewById(R.id.terms_agree).performClick();
            }
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
            if (intent != null && (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName()))) {
                System.out.println("== It asks the system for " + intent);
                intent = null;
            }
            if (intent == null) {
                intent = named.poll();
            }
        }
        if (activity != null) {
            screenshot(activity.getWindow().getDecorView());
        }
    }

    private static void signIn(String[] user) {
        LoginViewModel login = new LoginViewModel(org.robolectric.RuntimeEnvironment.getApplication());
        login.authenticateUser(user[0], user[1], user[2]);
        Await.until(() -> login.isSuccessfulLogin().getValue() == Boolean.TRUE
                || login.isUnAuthorizedProfileRequest().getValue() == Boolean.TRUE);
        System.out.println("== Signed in " + user[0] + ": " + login.isSuccessfulLogin().getValue());
        login.fetchScore();
        Await.until(() -> login.isScoreLoading().getValue() == Boolean.FALSE);
    }

    /** Lets the screen's replies from the backend and background work arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + Long.getLong("run.wait", 2000);
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static Intent firstIntent(android.content.Context app, java.util.Deque<Intent> named) {
        String name = System.getProperty("run.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                System.out.println("== No launcher activity in the build yet");
                return null;
            }
            intent = main.setClassName(app, found.get(0).activityInfo.name);
        } else {
            intent = new Intent().setClassName(app, name);
        }
        for (String pair : System.getProperty("run.extras", "").split(",")) {
            if (pair.isEmpty()) {
                continue;
            }
            if (!pair.contains("=")) {
                // Another activity, started in the same run once the screens before it are shown.
                named.add(new Intent().setClassName(app, pair));
                continue;
            }
            Intent target = named.isEmpty() ? intent : named.getLast();
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            if (key.endsWith(":int")) {
                target.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":long")) {
                target.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else if (key.endsWith(":bool")) {
                target.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                target.putExtra(key, value);
            }
        }
        return intent;
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private static void screenshot(View root) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("run.screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + file);
    }
}
