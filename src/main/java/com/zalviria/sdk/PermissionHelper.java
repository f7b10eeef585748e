/*
 * Reports camera and microphone permission as granted, denied or not yet asked, and requests them.
 * A permission counts as granted from checkSelfPermission only when both the device and the app's
 * target SDK are M or later; otherwise it counts as granted. "Not asked" is told apart from
 * "denied" by a marker that requestPermissions writes to the "PREF_UZ" preferences under
 * PERM_UZ_CAM or PERM_UZ_MIC. appInfo comes from PermissionHelperMembersInjector or is created
 * from the context by the status getters.
 */
package com.zalviria.sdk;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.zalviria.sdk.log.Logger;

public final class PermissionHelper {

    public enum PermissionStatus {UZGranted, UZDenied, UZNotAsked}
    /**
     * Marker values in preferences: askedPrefValue (2) marks a permission as requested;
     * notAskedPrefValue (3) is the default when no marker exists.
     */
    private static int notAskedPrefValue = 3;
    private static int askedPrefValue = 2;

    AppInfo appInfo;
    Logger logger;

    /**
     * Writes through PreferencesUtils.putPref into the same "PREF_UZ" file that
     * wasPermissionRequested reads.
     */
    private static void savePermissionState(Context context, String key, int value) {

        PreferencesUtils.putPref(context, key, value);
    }

    private boolean wasPermissionRequested(Context context, String key) {
        SharedPreferences precords = context.getSharedPreferences("PREF_UZ", Context.MODE_PRIVATE);
        // A missing key reads as notAskedPrefValue, so only an explicit stored 2 counts as asked.
        int permissionStatus = precords.getInt(key, notAskedPrefValue);
        return permissionStatus == askedPrefValue;
    }

    /**
     * Uses appInfo without creating it; getMicrophoneStatus and getCameraStatus set it up before
     * calling here.
     */
    private final boolean isPermissionGranted(Context context, String permission) {
        boolean isRuntimePermissionsRequired =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        appInfo.getTargetSdkVersion() >= Build.VERSION_CODES.M;

        // Reduces to: not runtime-managed, or runtime check granted. E.g. a target SDK below M
        // counts as granted even on a newer device.
        boolean permissionGranted = !isRuntimePermissionsRequired ||
                (isRuntimePermissionsRequired && (context.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED));
        return permissionGranted;
    }


    public static void openAppSettings(Context context) {
        Intent appSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(appSettings);
    }

    @TargetApi(23)
    public final void requestPermissions(String permissions[], Activity requester) {
        if (permissions != null && permissions.length > 0) {
            // Request code 1 is fixed. Results arrive in the requester's
            // onRequestPermissionsResult.
            requester.requestPermissions(permissions, 1);
        }

        // Only CAMERA and RECORD_AUDIO get a marker. It is written as soon as the request is made,
        // before the user answers.
        for (String permission : permissions) {
            int value = -1;
            String key = "";

            if (permission.equals(Manifest.permission.CAMERA)) {
                value = askedPrefValue;
                key = "PERM_UZ_CAM";
            } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                value = askedPrefValue;
                key = "PERM_UZ_MIC";
            } else {
                continue;
            }
            savePermissionState(requester, key, value);
        }
    }

    public final boolean isMicrophoneGranted(Context context) {
        PermissionStatus micPermissionStatus = getMicrophoneStatus(context);
        return micPermissionStatus == PermissionStatus.UZGranted;
    }

    public final boolean checkPermissions(Context context, boolean microphone, boolean camera) {

        // A null context gives false. Otherwise each flag adds its permission: one flag checks
        // that permission, both require both, and neither returns true.
        if (context == null) return false;

        boolean permitted = false;

        if (microphone && !camera) {

            permitted = isMicrophoneGranted(context);

        } else if (!microphone && camera) {

            permitted = isCameraGranted(context);

        } else if (microphone && camera) {

            permitted = isMicrophoneGranted(context) && isCameraGranted(context);

        } else if (!microphone && !camera) {

            permitted = true;
        }

        return permitted;
    }

    public final boolean isCameraGranted(Context context) {
        PermissionStatus cameraPermissionStatus = getCameraStatus(context);
        return cameraPermissionStatus == PermissionStatus.UZGranted;
    }

    public final PermissionStatus getMicrophoneStatus(Context context) {
        // UZDenied is the starting value and is what a null context returns.
        PermissionStatus micPermissionStatus = PermissionStatus.UZDenied;

        // Creates appInfo on demand so isPermissionGranted and the check below can read the target
        // SDK.
        if (appInfo == null && context != null) {
            appInfo = new AppInfo(context);
        }

        if (context != null) {

            boolean micPermissionGranted = isPermissionGranted(context, Manifest.permission.RECORD_AUDIO);
            if (micPermissionGranted) {
                micPermissionStatus = PermissionStatus.UZGranted;
            } else {

                boolean askedBefore = false;

                // Recomputed here. Since isPermissionGranted just returned false, this is normally
                // true, so the result rests on the stored marker.
                boolean isRuntimePermissionsRequired =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                                appInfo.getTargetSdkVersion() >= Build.VERSION_CODES.M &&
                                (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED);

                // E.g. with no marker stored the status is UZNotAsked. After requestPermissions
                // has stored 2 and the user declined, it is UZDenied.
                askedBefore = wasPermissionRequested(context, "PERM_UZ_MIC") || !isRuntimePermissionsRequired;
                if (!askedBefore) {
                    micPermissionStatus = PermissionStatus.UZNotAsked;
                }
                else {
                    micPermissionStatus = PermissionStatus.UZDenied;
                }
            }
        }

        return micPermissionStatus;
    }

    /**
     * Same logic as getMicrophoneStatus, using CAMERA and the PERM_UZ_CAM marker.
     */
    public final PermissionStatus getCameraStatus(Context context) {
        PermissionStatus cameraPermissionStatus = PermissionStatus.UZDenied;

        if (appInfo == null && context != null) {
            appInfo = new AppInfo(context);
        }

        if (context != null) {
            boolean camPermissionGranted = isPermissionGranted(context, Manifest.permission.CAMERA);

            if (camPermissionGranted) {
                cameraPermissionStatus = PermissionStatus.UZGranted;
            } else {

                boolean askedBefore = false;

                boolean isRuntimePermissionsRequired =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                                appInfo.getTargetSdkVersion() >= Build.VERSION_CODES.M &&
                                (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED);

                askedBefore = wasPermissionRequested(context, "PERM_UZ_CAM") || !isRuntimePermissionsRequired;
                if (!askedBefore) {
                    cameraPermissionStatus = PermissionStatus.UZNotAsked;
                }
                else {
                    cameraPermissionStatus = PermissionStatus.UZDenied;
                }
            }
        }

        return cameraPermissionStatus;
    }
}
