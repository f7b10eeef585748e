package kotlinx.android.synthetic.main.kds_status_indicator_layout.view

import android.view.View
import android.widget.TextView
import com.taltelin.design.R

// The views of layout kds_status_indicator_layout as the kotlin-android-extensions
// plugin gave them: each property reads its view by id from the receiver (no cache).
val View.view_container get() = findViewById<View>(R.id.view_container)
val View.status_icon get() = findViewById<View>(R.id.status_icon)
val View.status_text get() = findViewById<TextView>(R.id.status_text)
