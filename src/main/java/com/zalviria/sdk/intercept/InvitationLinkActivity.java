/*
 * Handles an invitation link: it converts the link data to JSON through StudyParams, reads the
 * display type, web URL and custom settings from it, and derives a Base64 tag from the settings'
 * "cs" value. It then finalizes any running study, starts a new one through ZalviriaSDK.init with
 * these values, broadcasts two app-level actions and relaunches the host app's launcher activity
 * before finishing. With no link data, the JSON parse fails and init runs with an empty tag and
 * URL, display type 0 and null study params.
 */
package com.zalviria.sdk.intercept;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.zalviria.sdk.JsonArrayHelper;
import com.zalviria.sdk.StudyParams;
import com.zalviria.sdk.facade.ZalviriaSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationLinkActivity extends Activity {

    private String webUrl = "";
    private JSONObject studyParams = null;
    private int displayType = 0;
    private String encodedTag = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        // A missing intent or URI leaves linkDataString as "", whose parse below throws and is
        // only logged.
        Uri linkData = (intent!= null) ? intent.getData() : null;
        String linkDataString = "";
        JSONObject linkObjectJson = null;

        if(linkData != null) {
            Log.d("InvitationLink", linkData.toString());

            linkDataString = StudyParams.toJsonObject(linkData.toString());
        }

        try {
            linkObjectJson = new JSONObject(linkDataString);
        } catch (JSONException e) {
            Log.d("InvitationLinkActivity", "Exception: " + e.getMessage());
        }

        if(linkObjectJson != null) {
            // Falls back to 1 when "dt" is absent; the field's initial 0 survives only when no
            // link JSON could be parsed.
            displayType = linkObjectJson.optInt("dt", 1);

            String customSettings = "";
            try {
                // Decoding throws IllegalArgumentException on malformed percent escapes; if "wu"
                // decodes but "vl" fails, webUrl keeps its value and customSettings stays "".
                webUrl = URLDecoder.decode(linkObjectJson.optString("wu", ""), "UTF-8");
                customSettings = URLDecoder.decode(linkObjectJson.optString("vl", ""), "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }

            //Add studyParams to the ZalviriaSDK object
            studyParams = JsonArrayHelper.firstObject(customSettings);

            if(studyParams != null) {
                String userId = studyParams.optString("cs", "");
                // The "cs" value is Base64-encoded with DEFAULT flags, which end the output with a
                // newline, so "ab" becomes "YWI=\n" and then "YWI=" after the trim below.
                byte[] userIdDecoded = Base64.encode(userId.getBytes(), Base64.DEFAULT);
                String encodedId = new String(userIdDecoded);

                // Drop the trailing newline added by the Base64 encoder
                if (encodedId.length() > 0) {
                    encodedTag = encodedId.substring(0, encodedId.length() - 1);
                }
            }
        }

        // Runs first so that, if the coordinator then reports itself finalized, init builds a
        // fresh one; with no coordinator this call only logs an error.
        ZalviriaSDK.finalizeStudy();

        // The tag, URL, display type and params go to the invitation-link form of init, which
        // starts the study by URL.
        ZalviriaSDK.init(this, encodedTag, webUrl, displayType, studyParams);

        Intent lostDataIntent = new Intent("com.zalviria.surveyapp.LOST_DATA");
        getApplicationContext().sendBroadcast(lostDataIntent);
        Intent dismissChecklist = new Intent("com.zalviria.surveyapp.CHECKLIST_DISMISS");
        getApplicationContext().sendBroadcast(dismissChecklist);

        PackageManager manager = this.getPackageManager();
        // Reopens the host app's own launcher activity; if none is declared, the SDK still starts
        // and only a debug message is logged.
        Intent i = manager.getLaunchIntentForPackage(getApplicationInfo().packageName);

        if (i != null) {
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(i);
        } else {
            Log.d("InvitationLinkActivity", "the application launch Intent not found");
        }

        // Closes this activity so it does not stay on the back stack.
        finish();
    }
}
