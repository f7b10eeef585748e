/*
 * Stateless static helpers: turning a status and message into one error string, wrapping error
 * text into an ErrorMessage, building a comma-separated trend string from score history, checking
 * connectivity, and comparing dotted version names. Each method returns a fresh result from its
 * inputs, but getScoreTrendContent also reverses the caller's list in place.
 */
package com.taltelin.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.domain.ScoreHistory;
import com.taltelin.mobile.healthyshopper.util.DateUtils;

import java.util.Collections;
import java.util.List;

public class CommonUtils
{
    public static String getErrorString(String message, int statusCode)
    {
        // Only converts the int code to text and delegates, so both methods give output like
        // "status: 404, message: Not found".
        return generateAdobeErrorMessage(message, String.valueOf(statusCode));
    }

    public static String generateAdobeErrorMessage(String message, String statusCode)
    {
        return String.format("status: %s, message: %s", statusCode, message);
    }

    public static ErrorMessage createErrorMessage(String titleText,  String bodyText,  int iconId,  boolean isRetry)
    {
        return new ErrorMessage(titleText, bodyText, iconId, isRetry);
    }

    public static String getScoreTrendContent(List<ScoreHistory> scoreHistories)
    {
        // Reverses the caller's list in place, so the caller sees the new order afterwards;
        // calling twice restores the original order.
        Collections.reverse(scoreHistories);
        StringBuilder stringBuilder = new StringBuilder();

        for (ScoreHistory scoreHistory : scoreHistories)
        {
            // The separator goes before each entry, so the output starts with ",  " (e.g. ",
            // <date> 72,  <date> 65"), and an empty list yields "".
            stringBuilder.append(",  ");
            stringBuilder.append(DateUtils.formatDateForChart(scoreHistory.getEndDate()));
            stringBuilder.append(" ");

            stringBuilder.append(scoreHistory.getScore());
        }
        return stringBuilder.toString();
    }

    public static boolean isNetworkAvailable(Context context)
    {
        final ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network returns null, which is treated as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns true if versionA is lower than versionB.
     */
    public static boolean compareVersionNames(String versionA, String versionB)
    {
        String[] arr1 = versionA.split("\\.");
        String[] arr2 = versionB.split("\\.");
        int length = Math.min(arr1.length, arr2.length);
        int result = 0;
        for (int i = 0; i < length; i++)
        {
            // Integer.valueOf throws NumberFormatException for a non-numeric part such as "2a"; a
            // null version throws NullPointerException at split.
            int value1 = Integer.valueOf(arr1[i]);
            int value2 = Integer.valueOf(arr2[i]);
            if (value1 < value2)
            {
                result = -1;
                break;
            }
            if (value1 > value2)
            {
                result = 1;
                break;
            }
        }

        // Equal common parts: the version with more parts is the higher one
        if (result == 0 && arr1.length != arr2.length)
        {
            // Example: "1.2" against "1.2.0" has equal common parts, so "1.2" counts as lower and
            // the method returns true.
            result = arr1.length > arr2.length ? 1 : -1;
        }
        // Only a strictly lower versionA returns true; equal versions return false.
        return result == -1;
    }
}
