package kotlinx.android.synthetic.main.kds_badge.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.taltelin.design.R

// The views of layout kds_badge as the kotlin-android-extensions
// plugin gave them: each property reads its view by id from the receiver (no cache).
val View.iv_badge get() = findViewById<ImageView>(R.id.iv_badge)
val View.tv_badge get() = findViewById<TextView>(R.id.tv_badge)
