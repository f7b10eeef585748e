package com.taltelin.mobile.healthyshopper.ui.search.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.ui.LandingActivity;
import com.taltelin.mobile.healthyshopper.ui.details.ProductDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BarcodeActivityTest {

    /** What the camera's decoder hands over for a barcode. */
    private static Result decoded(String text, BarcodeFormat format) {
        return new Result(text, null, null, format);
    }

    @Test
    public void aScannedProductOpensItsPageAnUnknownOneIsNotFoundAndACouponIsRejected() {
        Screens.signIn("ana@example.com", "greens123", "taltelin");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().visible().get();
        landing.findViewById(R.id.scan_icon).performClick();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(landing).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        landing.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = Shadows.shadowOf(landing).getNextStartedActivity();
        assertEquals(BarcodeActivity.class.getName(), scan.getComponent().getClassName());
        BarcodeActivity scanner = Robolectric.buildActivity(BarcodeActivity.class, scan).setup().visible().get();
        ShadowActivity shadow = Shadows.shadowOf(scanner);
        shadow.clearNextStartedActivities();

        // A coupon is turned away before any look-up.
        scanner.handleResult(decoded("512345678900", BarcodeFormat.UPC_A));
        assertNull(shadow.getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());

        scanner.handleResult(decoded("012345678905", BarcodeFormat.UPC_A));
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog notFound = ShadowDialog.getLatestDialog();
        assertEquals(scanner.getString(R.string.error_scanned_product_not_found),
                ((TextView) notFound.findViewById(android.R.id.message)).getText().toString());
        notFound.dismiss();

        // The whole milk's UPC-A, check digit and all.
        scanner.handleResult(decoded("011110501236", BarcodeFormat.UPC_A));
        Await.until(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult detail = shadow.getNextStartedActivityForResult();
        assertEquals(ProductDetailsActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("0001111050123", detail.intent.getStringExtra("EXTRA_UPC"));
    }
}
