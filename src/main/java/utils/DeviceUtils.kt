/*
 * Reads the device's ANDROID_ID from secure settings, which getScore sends as its device
 * identifier.
 */
package utils

import android.content.ContentResolver
import android.provider.Settings

object DeviceUtils {
    fun getIdUsingDeviceId(contentResolver: ContentResolver): String {
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }
}
