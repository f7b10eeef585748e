/*
 * Converts between a list of strings and a single string in which a delimiter surrounds every
 * element, e.g. ",a,b," for [a, b].
 */
package com.taltelin.mobile.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringUtils {

    public static List<String> convertStringToList(String str, String delimiter) {
        if (str == null) {
            return null;
        } else {
            // The delimiter is a regex, and limit -1 keeps trailing empty pieces. The first piece
            // is always skipped and a trailing empty piece is dropped, so ",a,b," gives [a, b],
            // "a,b" gives only [b], and "" gives an empty list.
            String[] array = str.split(delimiter, -1);
            int end = array.length > 1 && array[array.length - 1].isEmpty() ? array.length - 1 : array.length;
            List<String> wordList = new ArrayList<>(Arrays.asList(array).subList(1, end));
            return wordList;
        }
    }

    public static String convertListToBoundedString(List<String> list, String bound) {
        if (list == null) {
            return null;
        }
        if (list.size() == 0) {
            return "";
        } else {
            // The bound is written before the first element and after each one, so [a, b] with ","
            // gives ",a,b,"; an empty list gives "" rather than the bare bound.
            StringBuilder builder = new StringBuilder(bound);
            for (String str:list) {
                builder.append(str).append(bound);
            }
            return builder.toString();
        }
    }
}
