package com.taltelin.design

import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A screen of the app's theme that the design library's tests put their controls on. */
object KdsScreen {
    fun open(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** The attributes a layout would give a control. */
    fun attrs(vararg pairs: Pair<Int, String>): AttributeSet =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    fun <T : View> AppCompatActivity.show(view: T): T {
        setContentView(view)
        idle()
        return view
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
