package util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.taltelin.mobile.healthyshopper.R
import com.taltelin.mobile.healthyshopper.util.Banners
import com.taltelin.mobile.util.IntentUtil
import com.taltelin.mobile.util.SharedPreferenceUtils

/**
 * Purchases are shown for the user's preferred store: a signed-in user without one is asked to choose it.
 */
class PreferredStoreUtil {
    companion object {
        /**
         * When the stored user has no preferred store and [askToChoose] is set, offers the banner's store
         * page.
         */
        fun checkForPreferredStore(activity: Activity?, askToChoose: Boolean) {
            val user = SharedPreferenceUtils.getUserObject(activity ?: return) ?: return
            if (askToChoose && user.preferredStoreNumber.isNullOrEmpty()) {
                val link = SharedPreferenceUtils.getOptUPVariables(activity)
                    .getChangeStoreLink(Banners.getBanner(user.cardBanner))
                AlertDialog.Builder(activity)
                    .setMessage(R.string.preferred_store_missing)
                    .setPositiveButton(R.string.preferred_store_choose) { _, _ -> IntentUtil.openWebBrowser(activity, link) }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
    }
}
