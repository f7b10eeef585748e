package kotlinx.android.synthetic.main.kds_tag_group.view

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayout
import com.taltelin.design.R

// The views of layout kds_tag_group as the kotlin-android-extensions
// plugin gave them: each property reads its view by id from the receiver (no cache).
val View.tag_group_cl get() = findViewById<ConstraintLayout>(R.id.tag_group_cl)
val View.tag_group_wrapped get() = findViewById<FlexboxLayout>(R.id.tag_group_wrapped)
val View.tag_group_horizontal_scroll_view get() = findViewById<HorizontalScrollView>(R.id.tag_group_horizontal_scroll_view)
val View.tag_group_horizontal get() = findViewById<LinearLayout>(R.id.tag_group_horizontal)
