package com.taltelin.mobile.healthyshopper.ui.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.data.domain.FeatureMessage;
import com.taltelin.mobile.healthyshopper.data.domain.OptUPInAppMessage;
import com.taltelin.mobile.healthyshopper.ui.FullScreenMessageActivity;
import com.taltelin.mobile.healthyshopper.ui.LandingActivity;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Dialog show(FragmentActivity host, DialogFragment sheet) {
        sheet.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return sheet.getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theStoredMessagesShowAndTheUpdatePromptAsksForANewerVersion() {
        LandingActivity landing = Screens.landingAt(0);
        // The purchases tab shows this notice once (ReceiptPurchasedFragment); showing it marks it seen.
        Dialog purchased = show(landing, new PurchasedUpdatedBottomSheet());
        assertTrue(SharedPreferenceUtils.hasPurchasedUpdateBeenShown(app));
        purchased.findViewById(R.id.confirmation_button).performClick();

        // Nothing in the app stores the messages: they are stored here as its setters take them.
        Gson gson = new Gson();
        SharedPreferenceUtils.setNewFeatureMessage(app, gson.fromJson(
                "{\"title\":\"Compare products\",\"content\":\"Pick two products to compare.\"}", FeatureMessage.class));
        Dialog feature = show(landing, new FeatureMessageBottomSheet());
        assertEquals("Compare products", text(feature, R.id.title));
        assertEquals("Pick two products to compare.", text(feature, R.id.content));

        SharedPreferenceUtils.setOptUPInAppMessage(app, gson.fromJson("{\"id\":\"v234\",\"title\":\"A new OptUP\","
                + "\"message\":\"Update for the new score.\",\"androidVersion\":\"2.34.0\"}", OptUPInAppMessage.class));
        Dialog update = show(landing, new OptUPInAppMessageBottomSheet());
        assertEquals("A new OptUP", text(update, R.id.title));
        assertEquals("Update", text(update, R.id.move_to_banner));
        update.findViewById(R.id.move_to_banner).performClick();
        assertEquals("market://details?id=com.taltelin.mobile.healthyshopper",
                shadowOf(landing).getNextStartedActivity().getDataString());

        PackageInfo bannerApp = new PackageInfo();
        bannerApp.packageName = "com.taltelin.mobile";
        shadowOf(app.getPackageManager()).installPackage(bannerApp);
        SharedPreferenceUtils.setOptUPInAppMessage(app, gson.fromJson("{\"id\":\"move\",\"title\":\"OptUP has moved\","
                + "\"message\":\"Find it in the ${banner.label} app.\",\"link\":\"${banner.schema}://OptUP\","
                + "\"linkText\":\"Open ${banner.label}\",\"androidVersion\":\"2.33.3\"}", OptUPInAppMessage.class));
        Dialog move = show(landing, new OptUPInAppMessageBottomSheet());
        assertEquals("Find it in the Taltelin app.", text(move, R.id.content));
        assertEquals("Open Taltelin", text(move, R.id.move_to_banner));
        move.findViewById(R.id.move_to_banner).performClick();
        assertEquals("taltelin://optup", shadowOf(landing).getNextStartedActivity().getDataString());

        FullScreenMessageActivity policy = Robolectric.buildActivity(FullScreenMessageActivity.class).setup().get();
        policy.findViewById(R.id.label_view_policy).performClick();
        assertEquals("https://www.taltelin.com/topic/privacy-policy-7", shadowOf(policy).getNextStartedActivity().getDataString());
    }
}
