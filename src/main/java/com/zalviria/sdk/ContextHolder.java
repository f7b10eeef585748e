/*
 * Wraps the Context supplied at construction; ContextProvider reads it through the package-private
 * getter.
 */
package com.zalviria.sdk;

import android.content.Context;

public class ContextHolder {

    private final Context context;

    public ContextHolder(Context context) {

        this.context = context;
    }

    final Context getContext() {
        return context;
    }


}
