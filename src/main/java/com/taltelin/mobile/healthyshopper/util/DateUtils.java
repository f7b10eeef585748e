package com.taltelin.mobile.healthyshopper.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * This class contains static methods to help with formatting dates
 */
public class DateUtils {
    /**
     * Formats date to (Today|Yesterday|date) format
     *
     * @param date Date in Date format
     * @return Formatted String
     */
    public static String formatToYesterdayOrToday(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        Calendar calendarForDate = Calendar.getInstance();
        calendarForDate.setTime(date);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls back across month and year ends, so yesterday is right on the first
        // of a month. For the same reason the year is compared along with the day of year.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (calendarForDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                calendarForDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return "Today";
        }
        if (calendarForDate.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
                calendarForDate.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "Yesterday";
        } else {
            return formatter.format(date);
        }
    }


    public static String formatDateForScreenshot(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * Formats date to (Today|Yesterday|date) format
     *
     * @param date Date in Date format
     * @return Formatted String
     */
    public static String formatPurchasedDate(Date date) {
        // Dates older than yesterday show the weekday and date without a year.
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMMM d 'at' h:mm a", Locale.getDefault());
        SimpleDateFormat timeFormatter = new SimpleDateFormat("h:mm a", Locale.getDefault());
        Calendar calendarForDate = Calendar.getInstance();
        calendarForDate.setTime(date);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (calendarForDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                calendarForDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return "Today at " + timeFormatter.format(date);
        }
        if (calendarForDate.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
                calendarForDate.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "Yesterday at " + timeFormatter.format(date);
        } else {
            return formatter.format(date);
        }
    }

    public static String formatDateForChart(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM d", Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * Formats date as a relative date and time string
     *
     * @param context Context
     * @param date Date in Date format
     * @return Formatted String
     */
    public static CharSequence formatPurchasedDate(Context context, Date date) {

        long time = date.getTime();
        long now = System.currentTimeMillis();
        long day = android.text.format.DateUtils.DAY_IN_MILLIS;
        long offset = Calendar.getInstance().getTimeZone().getOffset(now);
        long time_diff = ((now + offset) % day + day) % day;
        // time_diff is the time since local midnight. Adding a day gives the span back to the
        // local start of yesterday. At 15:00 UTC in a -5 h zone: 36,000,000 + 86,400,000 =
        // 122,400,000 ms (34 h). Older dates are shown as absolute dates.
        long transitionResolution = time_diff + day;
        return android.text.format.DateUtils.getRelativeDateTimeString(
                context,
                time, // time you want
                day, // minimum resolution
                transitionResolution,
                android.text.format.DateUtils.FORMAT_SHOW_TIME);

    }

    /**
     * Formats date to format required by Urls eg yyyy-MM-dd'T'HH:mm:ssZ
     *
     * @param date Date
     * @return Formatted Date
     */
    public static String formatDateForUrl(Date date) {
        if (date == null) {
            return null;
        }
        // "Z" writes the offset without a colon, such as -0500. A null date returns null rather
        // than throwing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        return formatter.format(date);
    }
}
