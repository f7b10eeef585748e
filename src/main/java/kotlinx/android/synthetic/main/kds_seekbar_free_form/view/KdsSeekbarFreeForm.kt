package kotlinx.android.synthetic.main.kds_seekbar_free_form.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.taltelin.design.R
import com.taltelin.design.util.indicators.IndicatorSeekBar

// The views of layout kds_seekbar_free_form as the kotlin-android-extensions
// plugin gave them: each property reads its view by id from the receiver (no cache).
val View.seekbar_free_form_title get() = findViewById<TextView>(R.id.seekbar_free_form_title)
val View.seekbar_free_form_bar get() = findViewById<IndicatorSeekBar>(R.id.seekbar_free_form_bar)
val View.seekbar_free_form_precision_entry get() = findViewById<EditText>(R.id.seekbar_free_form_precision_entry)
val View.seekbar_icon_prefix get() = findViewById<ImageView>(R.id.seekbar_icon_prefix)
val View.seekbar_icon_suffix get() = findViewById<ImageView>(R.id.seekbar_icon_suffix)
val View.seekbar_text_prefix get() = findViewById<TextView>(R.id.seekbar_text_prefix)
val View.seekbar_text_suffix get() = findViewById<TextView>(R.id.seekbar_text_suffix)
