/*
 * Two bitmap helpers. overlay draws two bitmaps onto one canvas sized to the larger width and
 * height, stretching each to fill it. decodeBase64Image turns a base64 string, optionally prefixed
 * with "image/png;base64,", into a Bitmap. It falls back to a second string when the first can't
 * be decoded.
 */
package com.zalviria.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Base64;

public final class BitmapUtils {

    public static Bitmap overlay(Bitmap secondImage, Bitmap firstImage) {

        Bitmap result = null;

        // The canvas takes the larger of the two sizes in each dimension, e.g. widths 100 and 80
        // give w = 100.
        int w;
        if (secondImage.getWidth() < firstImage.getWidth()) {
            w = firstImage.getWidth();
        } else {
            w = secondImage.getWidth();
        }


        int h;
        if (secondImage.getHeight() < firstImage.getHeight()) {
            h = firstImage.getHeight();
        } else {
            h = secondImage.getHeight();
        }

        try {
            result = Bitmap.createBitmap(w, h, secondImage.getConfig());
            Canvas canvas = new Canvas(result);

            Matrix mat = new Matrix();
            // Each image is stretched to exactly w×h, so proportions change when the two differ.
            // E.g. a 50×100 image on a 100×100 canvas is scaled 2.0 in x and 1.0 in y.
            mat.preScale((float) w / (float) secondImage.getWidth(), (float) h / (float) secondImage.getHeight());
            // secondImage is drawn first, so firstImage ends up on top of it.
            canvas.drawBitmap(secondImage, mat, null);

            Matrix mat2 = new Matrix();
            mat2.preScale((float) w / (float) firstImage.getWidth(), (float) h / (float) firstImage.getHeight());
            canvas.drawBitmap(firstImage, mat2, null);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // If the canvas bitmap couldn't be created, the unmodified secondImage is returned instead
        // of null.
        return  result != null ? result : secondImage;
    }


    public static Bitmap decodeBase64Image(String screenshotString, String screenshotString2) {
        byte[] decodedString = null;
        try {
            // The prefix "image/png;base64," is 17 characters, hence substring(17).
            if(screenshotString.startsWith("image/png;base64,")) {
                screenshotString = screenshotString.substring(17);
            }
            if(screenshotString2.startsWith("image/png;base64,")) {
                screenshotString2 = screenshotString2.substring(17);
            }
            // Keeps only the text before the first '=', dropping padding to match the NO_PADDING
            // flag, e.g. "QUJD==" becomes "QUJD".
            screenshotString = screenshotString.split("=")[0];
            decodedString = Base64.decode(screenshotString, Base64.NO_PADDING);
        } catch (Exception ex) {
            // Reached when the first string is null or fails to decode. A null or empty second
            // string yields null; otherwise the second string is decoded with default flags.
            if (screenshotString2 == null || screenshotString2.isEmpty()) {
                return null;
            } else {
                decodedString = Base64.decode(screenshotString2, 0);
            }
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        Bitmap decodedScreenshot = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);

        // If the bytes aren't a decodable image, the second string is decoded and tried once more.
        if (decodedScreenshot == null) {
            decodedString = Base64.decode(screenshotString2, 0);
            decodedScreenshot = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
        }
        return decodedScreenshot;
    }

}
