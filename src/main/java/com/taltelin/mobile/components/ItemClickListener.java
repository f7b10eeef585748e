/*
 * Callback receiving the clicked view and its position.
 */
package com.taltelin.mobile.components;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view,int position);
}
