package com.taltelin.mobile.healthyshopper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.taltelin.mobile.healthyshopper.data.room.viewmodel.LoginViewModel;
import com.taltelin.mobile.healthyshopper.ui.terms.TermsActivity;
import com.zalviria.sdk.RecordingUploadTest;
import com.zalviria.sdk.StudyServerSupport;
import com.zalviria.sdk.facade.ZalviriaSDK;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start here (README): Robolectric creates the Application from the manifest (through
 * TestHealthyShopperApplication, which starts the stand-in backend), then this starts the launcher activity, or
 * the activity named by -Drun.activity with the extras of -Drun.extras ("key=text,key:int=1,key:long=1,
 * key:bool=true"), follows the screens it opens in turn, prints the texts on each and writes a screenshot of the
 * last to target/screen.png. With -Drun.user=email:password:banner it first signs that user in, as the sign-in
 * screen does, and agrees to the terms when they are shown. Activities joined by "+" are started in turn in the
 * same app; a dialog fragment (a bottom sheet) named in place of an activity is shown with the extras as its
 * arguments, and a push messaging service gets a token and a message of the extras. -Drun.prefs stores a
 * properties file's entries in the app's preferences before the first screen. The analytics (SiteCatalyst, Adobe,
 * Firebase) and push hand-offs of the run, and what reached the study server, are printed at its end. With -Drun.click=name,... it then clicks, in
 * turn, the view of each id name on the screen shown (a list: its first row, tapped), or on the dialog it shows
 * (android's ids too, e.g. button1), or else the menu item of that id ("back": the back key; a name with "://":
 * a page's link or command, handed to the screen's WebView as its page would; a number: the view of that id; the
 * names of systemEvent), and follows the screens each click opens, or returns to the one below a screen that
 * closes. -Drun.study=TAG first calls the study SDK with that tag as a host app does ("exit:TAG" with the exit
 * survey, "link:TAG" through the study's invitation link).
 * Not part of the test run (run.sh starts it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = RecordingUploadTest.StandInRecorder.class)
public class AppRun {
    /** The screens started, the last on top. */
    private static final List<Activity> screens = new ArrayList<>();
    private static final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.HashMap<>();
    /** The study page seen last, and what it was last handed by the SDK. */
    private static WebView page;
    private static String pageSaid = "null null";
    /** The network before the run took it away. */
    private static android.net.NetworkInfo online;

    @Test
    public void run() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        System.out.println("== Application " + app.getClass().getName() + ": onCreate completed");
        String user = System.getProperty("run.user", "");
        if (!user.isEmpty()) {
            signIn(user.split(":"));
        }
        storePrefs(app);
        // The machine's disk stands for the device's storage, mounted (Robolectric's reports none free).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        java.io.File files = app.getExternalFilesDir(null);
        int blocks = (int) Math.min(Integer.MAX_VALUE, files.getUsableSpace() / 4096);
        for (java.io.File dir : new java.io.File[]{android.os.Environment.getDataDirectory(), files}) {
            org.robolectric.shadows.ShadowStatFs.registerStats(dir, blocks, blocks, blocks);
        }
        // Animations off, as on a test device: Robolectric runs an endless one's frames without end.
        android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        // This machine has no camera: Robolectric's front camera, and a recorder that writes stand-in frames.
        RecordingUploadTest.StandInRecorder.addFrontCamera();
        Activity activity = null;
        for (String name : System.getProperty("run.activity", "").split("\\+", -1)) {
            activity = runFrom(app, name, user);
        }
        String study = System.getProperty("run.study", "");
        if (!study.isEmpty() && activity != null) {
            if (study.startsWith("link:")) {
                // The participant opens the study's invitation link, which carries its settings from the study server.
                String base = TestHealthyShopperApplication.studyServer().base();
                String settings;
                try (java.io.InputStream in = new java.net.URL(base + "/voc/app/" + study.substring(5) + "/initial.json").openStream()) {
                    settings = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                }
                String code = new org.json.JSONArray(settings).getJSONObject(0).getString("start_code");
                Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("zalviria://invitation?dt=1&wu="
                        + java.net.URLEncoder.encode(base + "/sdk/" + code + "/invited", "UTF-8")
                        + "&vl=" + java.net.URLEncoder.encode(settings, "UTF-8")));
                System.out.println("== Opening the invitation link of " + study.substring(5));
                activity.startActivity(link.setComponent(link.resolveActivity(app.getPackageManager())));
            } else {
                if (study.startsWith("exit:")) {
                    ZalviriaSDK.useExitSurvey();
                    study = study.substring("exit:".length());
                }
                System.out.println("== The host calls ZalviriaSDK.show(" + study + ")");
                ZalviriaSDK.show(activity, study);
            }
            settle();
            activity = follow(app, activity);
        }
        for (String name : clicks(System.getProperty("run.click", ""))) {
            if (name.isEmpty() || activity == null) {
                continue;
            }
            // "{api}" stands for the study server's address, as in its data files.
            name = name.replace("{api}", TestHealthyShopperApplication.studyServer().base());
            System.out.println("== Clicking " + name);
            if (name.equals("back")) {
                activity.onBackPressed();
            } else if (name.contains("://")) {
                // A page's link or command (the study SDK's pages: WebView loads no page here), to the screen's
                // page, or else to the study page seen last.
                WebView shown = StudyServerSupport.webView(activity.getWindow().getDecorView());
                page = shown != null ? shown : page;
                Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, name);
            } else if (!systemEvent(app, activity, name)) {
                int id = name.matches("\\d+") ? Integer.parseInt(name) : app.getResources().getIdentifier(name, "id", app.getPackageName());
                click(activity, id != 0 ? id : app.getResources().getIdentifier(name, "id", "android"));
            }
            settle();
            activity = follow(app, activity);
            printTexts(activity.getWindow().getDecorView(), "  ");
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                printTexts(dialog.getWindow().getDecorView(), "  | ");
            }
            printPage();
        }
        if (page != null) {
            settle();
            printPage();
        }
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            if (log.tag.equals("FirebaseAnalytics") || log.tag.equals("PushConnector")
                    || log.tag.equals("SiteCatalystHandler") && log.msg.matches("(State|Action):.*")
                    || log.tag.equals("ADBMobile") && log.msg.contains("Request Queued")) {
                System.out.println("== " + log.tag + ": " + (log.tag.equals("ADBMobile") ? "hit queued" : log.msg));
            }
        }
        for (com.zalviria.studyserver.StudyServer.Received posted : TestHealthyShopperApplication.studyServer().received("/*")) {
            System.out.println("== Study server: " + posted.method + " " + posted.path);
        }
        if (activity != null) {
            screenshot(activity.getWindow().getDecorView());
        }
    }

    /** Starts the named activity (or the launcher) and follows the screens it opens. A named dialog fragment is
     *  shown over an empty screen, with the extras as its arguments; a named push messaging service gets a token
     *  and a message of the extras, as the push service hands them, and the run follows its notification. */
    private static Activity runFrom(android.content.Context app, String name, String user) throws Exception {
        Intent intent = firstIntent(app, name);
        Activity activity = null;
        Class<?> named = Class.forName(intent.getComponent().getClassName());
        if (DialogFragment.class.isAssignableFrom(named)) {
            System.out.println("== Showing " + named.getName());
            activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
            DialogFragment sheet = (DialogFragment) named.getConstructor().newInstance();
            sheet.setArguments(intent.getExtras());
            sheet.show(((AppCompatActivity) activity).getSupportFragmentManager(), null);
            settle();
            printTexts(sheet.getDialog().getWindow().getDecorView(), "  ");
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        } else if (FirebaseMessagingService.class.isAssignableFrom(named)) {
            System.out.println("== Handing " + named.getSimpleName() + " a token and a message " + intent.getExtras());
            FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(
                    named.asSubclass(FirebaseMessagingService.class)).create().get();
            service.onNewToken("run-token-" + System.currentTimeMillis());
            service.onMessageReceived(new RemoteMessage(intent.getExtras() == null ? new Bundle() : intent.getExtras()));
            intent = null;
            NotificationManager notifications = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            for (Notification shown : Shadows.shadowOf(notifications).getAllNotifications()) {
                System.out.println("== Notification: " + Shadows.shadowOf(shown).getContentTitle() + " / "
                        + Shadows.shadowOf(shown).getContentText() + "; tapping it");
                intent = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
            }
        }
        for (int screen = 0; intent != null && screen < 5; screen++) {
            System.out.println("== Starting " + intent.getComponent().getClassName());
            activity = start(intent);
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
        }
        return activity;
    }

    /** Prints what the study page seen last was handed since, if anything. */
    private static void printPage() {
        if (page != null) {
            String said = Shadows.shadowOf(page).getLastEvaluatedJavascript() + " " + Shadows.shadowOf(page).getLastLoadedUrl();
            if (!said.equals(pageSaid)) {
                System.out.println("== The study page gets: " + said);
                pageSaid = said;
            }
        }
    }

    /** The names of -Drun.click, split at commas but those inside a page command's {...}. */
    private static List<String> clicks(String names) {
        List<String> split = new ArrayList<>();
        int depth = 0;
        int from = 0;
        for (int i = 0; i <= names.length(); i++) {
            char c = i < names.length() ? names.charAt(i) : ',';
            depth += c == '{' ? 1 : c == '}' ? -1 : 0;
            if (c == ',' && depth == 0) {
                split.add(names.substring(from, i));
                from = i + 1;
            }
        }
        return split;
    }

    /** Returns to the screen below each screen that closed, then follows the screens started since (at most five). */
    private static Activity follow(android.content.Context app, Activity activity) throws Exception {
        while (activity.isFinishing() && screens.size() > 1) {
            screens.remove(activity);
            controllers.remove(activity).pause().stop().destroy();
            activity = screens.get(screens.size() - 1);
            System.out.println("== Back to " + activity.getClass().getName());
        }
        Intent intent;
        for (int screen = 0; screen < 5 && (intent = Shadows.shadowOf(activity).getNextStartedActivity()) != null; screen++) {
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("== It asks the system for " + intent);
                continue;
            }
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                // The launcher's intent brings the app's running screens to the front.
                System.out.println("== The app comes to the front");
                continue;
            }
            System.out.println("== Starting " + intent.getComponent().getClassName());
            activity = start(intent);
            settle();
        }
        return activity;
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
        controllers.put(controller.get(), controller);
        screens.add(controller.get());
        return controller.get();
    }

    /** -Drun.prefs names a properties file whose entries go into the app's preferences as text first: what the
     *  app keeps there and nothing in it fetches (FAQs, messages; README). */
    private static void storePrefs(android.content.Context app) throws Exception {
        String file = System.getProperty("run.prefs", "");
        if (file.isEmpty()) {
            return;
        }
        java.util.Properties prefs = new java.util.Properties();
        try (java.io.Reader in = new java.io.InputStreamReader(new java.io.FileInputStream(file), java.nio.charset.StandardCharsets.UTF_8)) {
            prefs.load(in);
        }
        android.content.SharedPreferences.Editor editor = app.getSharedPreferences(app.getPackageName(), 0).edit();
        for (String key : prefs.stringPropertyNames()) {
            editor.putString(key, prefs.getProperty(key));
        }
        editor.commit();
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

    /**
     * What the participant or the system does outside the app's views: "home" sends the app to the background
     * (the launcher on top, the screen paused and stopped) and shows its notifications; "notification" brings it
     * back by tapping the newest one (without one, the run says so and goes on); "offline" / "online" drop and restore the network; "grant" grants the
     * permissions the screen asked for last; "bubble" taps the floating view over the screen (the study's task
     * bubble). Returns false for any other name.
     */
    private static boolean systemEvent(android.content.Context app, Activity activity, String name) throws Exception {
        android.app.ActivityManager tasks = (android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        switch (name) {
            case "home":
                StudyServerSupport.launcherOnTop(app);
                controllers.get(activity).pause().stop();
                settle();
                for (Notification shown : Shadows.shadowOf(notifications).getAllNotifications()) {
                    System.out.println("== Notification: " + Shadows.shadowOf(shown).getContentTitle() + " / "
                            + Shadows.shadowOf(shown).getContentText());
                }
                return true;
            case "notification":
                List<Notification> all = Shadows.shadowOf(notifications).getAllNotifications();
                if (all.isEmpty()) {
                    System.out.println("== No notification to tap");
                    return true;
                }
                Shadows.shadowOf(tasks).setTasks(java.util.Collections.emptyList());
                all.get(all.size() - 1).contentIntent.send();
                return true;
            case "offline":
            case "online":
                if (online == null) {
                    online = network.getActiveNetworkInfo();
                }
                Shadows.shadowOf(network).setActiveNetworkInfo(name.equals("online") ? online
                        : org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
                                online.getType(), 0, true, android.net.NetworkInfo.State.DISCONNECTED));
                app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
                return true;
            case "grant":
                org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
                Shadows.shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                return true;
            case "bubble":
                StudyServerSupport.tapBubble(activity);
                return true;
            default:
                return false;
        }
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
            UserSteps.tap((RecyclerView) view, 0);
        } else if (view != null) {
            view.performClick();
        } else {
            Shadows.shadowOf(activity).clickMenuItem(id);
        }
    }

    /** Lets the screen's replies from the backend and background work arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static Intent firstIntent(android.content.Context app, String name) {
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            intent = main.setClassName(app, found.get(0).activityInfo.name);
        } else {
            intent = new Intent().setClassName(app, name);
        }
        for (String pair : System.getProperty("run.extras", "").split(",")) {
            if (pair.isEmpty()) {
                continue;
            }
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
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
