// Stand-in for XtremePush's PushConnector (ie.imobile.extremepush, a push service that isn't served): not
// rebuilt. It logs what the app hands it; a message is XtremePush's when its data carries the key "xp".
package ie.imobile.extremepush;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

public class PushConnector {
    private static final String TAG = "PushConnector";

    public static void fcmShareToken(Context context, String token) {
        Log.i(TAG, "token " + token);
    }

    public static boolean isXpushMessage(Context context, RemoteMessage message) {
        return message.toIntent().hasExtra("xp");
    }

    public static void fcmShareRemoteMessage(Context context, RemoteMessage message) {
        Log.i(TAG, "message " + message.toIntent().getExtras());
    }

    public static class Builder {
        private final String appToken;
        private final String senderId;

        public Builder(String appToken, String senderId) {
            this.appToken = appToken;
            this.senderId = senderId;
        }

        public Builder setDefaultGeoXMPP(boolean enabled) {
            return this;
        }

        public Builder setDefaultBeaconXMPP(boolean enabled) {
            return this;
        }

        public Builder setEnableLocations(boolean enabled) {
            return this;
        }

        public Builder setIcon(String icon) {
            return this;
        }

        public Builder turnOnDebugLogs(boolean enabled) {
            return this;
        }

        public void create(Application application) {
            Log.i(TAG, "created for app " + appToken + ", sender " + senderId);
        }
    }
}
