/*
 * Gson deserializer that turns a JSON string into a Date by trying two patterns in turn: first an
 * ISO-style timestamp with a numeric zone offset, then a compact date-time with no zone. It
 * returns null when neither pattern matches.
 */
package com.taltelin.mobile.healthyshopper.service.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(final JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        String dateAsString = json.getAsString();
        // Both formats are built on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between parses.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        SimpleDateFormat f2 = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());
        try {
            return f.parse(dateAsString);
        } catch (ParseException e) {
            try {
                return f2.parse(dateAsString);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }
}
