/*
 * Combines a title, a type label, a ticked IndicatorSeekBar and, when accessibility is on, a
 * spinner of the same snap values, all inflated from one layout. Properties write straight into
 * child views found by id, so the layout must be inflated before any setter runs, and init does
 * that first. snapValues holds one label per tick and links the two controls: releasing the seek
 * bar selects the matching spinner entry, and picking a spinner entry sets currentValue. The
 * registered Listener is called only when the seek bar is released.
 */
package com.taltelin.design.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.taltelin.design.R
import com.taltelin.design.components.input.KdsSpinner
import com.taltelin.design.extensions.isAccessibilityEnabled
import com.taltelin.design.extensions.setContentDescription
import com.taltelin.design.extensions.visible
import com.taltelin.design.util.ResourceUtils
import com.taltelin.design.util.indicators.IndicatorSeekBar
import com.taltelin.design.util.indicators.OnSeekChangeListener
import com.taltelin.design.util.indicators.SeekParams

/**
 * Custom seekbar with snapping functionality
 */

class KdsSeekBarSnap @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Upper bound applied to snapCount.
     */
    private val seekBarSnapCountMax = 12
    /**
     * Filled in init from the kds_opacity_disabled dimension and read as a float in setEnabled.
     */
    private val disabledOpacity = TypedValue()
    private var enabledOpacity = 1f
    /**
     * Rebuilt only by the snapCount setter. It is read by the spinner adapter and by both
     * listeners to map between values and spinner positions.
     */
    private var snapValues: MutableList<CharSequence> = mutableListOf()

    interface Listener {

        fun onSeekProgressChange(progress: Int)
    }

    /**
     * Holds a single listener, so registering another replaces the previous one.
     */
    private var listener: Listener? = null

    var title: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.snap_slider_title).text = field
            // A blank title hides the title view instead of leaving empty space.
            findViewById<TextView>(R.id.snap_slider_title).visibility = if (value.isBlank()) GONE else VISIBLE
        }

    var snapLabel: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.snap_slider_type_label).text = field
            findViewById<TextView>(R.id.snap_slider_type_label).visibility = if (value.isNullOrBlank()) GONE else VISIBLE
        }

    fun setTitle(@StringRes resId: Int) {
        title = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    fun setSnapLabel(@StringRes resId: Int) {
        snapLabel = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    /**
     * Changing rangeMin or rangeMax does not rebuild snapValues; only the snapCount setter does.
     * The range must therefore be set before snapCount for the labels to match it.
     */
    var rangeMin: Int = 0
        set(value) {
            field = value
            findViewById<IndicatorSeekBar>(R.id.kdsSeekBarSnap).setMin(value)
        }

    var rangeMax: Int = 10
        set(value) {
            field = value
            findViewById<IndicatorSeekBar>(R.id.kdsSeekBarSnap).setMax(value)
        }

    fun setCurrentValueRes(@IntegerRes value: Int) {
        currentValue = context.resources.getInteger(value)
    }

    var currentValue: Int = 0
        set(value) {
            field = value
            findViewById<IndicatorSeekBar>(R.id.kdsSeekBarSnap).setProgress(value.toFloat())
            // The content description includes the current title, so title should be set before
            // currentValue, as init does.
            findViewById<IndicatorSeekBar>(R.id.kdsSeekBarSnap).setContentDescription(R.string.seekbar_default_content_desc, title, value.toString())
        }

    fun setSnapCountRes(@IntegerRes resId: Int) {
        snapCount = context.resources.getInteger(resId)
    }

    var snapCount: Int = 2
        set(value) {
            // Counts are clamped to 12. A count below 2 gets a step of 0, otherwise the step below
            // divides by field - 1. The step uses integer division. With range 10, a count of 3
            // gives 0, 5, 10. A count of 4 gives 0, 3, 6, 9, so the last label can fall short of
            // rangeMax.
            field = if (value > seekBarSnapCountMax) seekBarSnapCountMax else value
            findViewById<IndicatorSeekBar>(R.id.kdsSeekBarSnap).setTickCount(field)
            val range = rangeMax - rangeMin
            val value = if (field > 1) range / (field - 1) else 0
            snapValues.clear()
            for (i in 0 until field) {
                snapValues.add((rangeMin + value * i).toString())
            }
        }

    fun setRangeMinRes(@IntegerRes resId: Int) {
        rangeMin = context.resources.getInteger(resId)
    }

    fun setRangeMaxRes(@IntegerRes resId: Int) {
        rangeMax = context.resources.getInteger(resId)
    }

    init {
        // Attaches the inflated children to this layout. Every setter below relies on findViewById
        // finding them, so inflation must come first.
        LayoutInflater.from(context).inflate(R.layout.kds_seekbar_snap, this, true)
        resources.getValue(R.dimen.kds_opacity_disabled, disabledOpacity, true)

        context.obtainStyledAttributes(attrs, R.styleable.KdsSeekBarSnap, 0, 0).run {

            title = getString(R.styleable.KdsSeekBarSnap_title) ?: ""

            snapLabel = getString(R.styleable.KdsSeekBarSnap_snapLabel) ?: ""

            // Order matters: the range comes first, currentValue defaults to the final rangeMin,
            // snapCount comes after the range so its labels use it, and the spinner is filled only
            // after snapValues exists.
            rangeMax = getInt(R.styleable.KdsSeekBarSnap_rangeMax, 10)

            rangeMin = getInt(R.styleable.KdsSeekBarSnap_rangeMin, 0)

            currentValue = getInt(R.styleable.KdsSeekBarSnap_currentValue, rangeMin)

            isEnabled = getBoolean(R.styleable.KdsSeekBarSnap_android_enabled, true)

            snapCount = getInt(R.styleable.KdsSeekBarSnap_snapCount, 2)

            // The spinner is filled and shown only if accessibility is on when the view is built.
            if (context.isAccessibilityEnabled()) {
                setAccessibilitySpinnerField()
            }

            setSeekBarFieldListeners()
            recycle()
        }
    }

    fun registerListener(listener: Listener) {
        this.listener = listener
    }

    private fun setAccessibilitySpinnerField() {
        with(findViewById<KdsSpinner>(R.id.kdsSeekBarSnapSpinner)) {
            // The adapter gets a new array from toTypedArray, so later snapCount changes do not
            // reach the spinner.
            ArrayAdapter(
                context,
                R.layout.kds_spinner_item,
                snapValues.toTypedArray()
            ).also { adapter ->
                adapter.setDropDownViewResource(R.layout.kds_multiline_spinner_dropdown_item)
                // Inside with, findViewById runs on the KdsSpinner and finds its inner Spinner.
                findViewById<Spinner>(R.id.spinner_entry).adapter = adapter
            }
        }
        findViewById<KdsSpinner>(R.id.kdsSeekBarSnapSpinner).visible()
    }

    /**
     * ViewGroup.setEnabled does not cascade to children, so each child gets its enabled flag and
     * alpha here. Re-enabling restores alpha 1.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            findViewById<IndicatorSeekBar>(R.id.kdsSeekBarSnap).alpha = disabledOpacity.float
            findViewById<TextView>(R.id.snap_slider_title).alpha = disabledOpacity.float
            findViewById<TextView>(R.id.snap_slider_type_label).alpha = disabledOpacity.float
            findViewById<KdsSpinner>(R.id.kdsSeekBarSnapSpinner).alpha = disabledOpacity.float

            findViewById<IndicatorSeekBar>(R.id.kdsSeekBarSnap).isEnabled = false
            findViewById<TextView>(R.id.snap_slider_title).isEnabled = false
            findViewById<TextView>(R.id.snap_slider_type_label).isEnabled = false
            findViewById<KdsSpinner>(R.id.kdsSeekBarSnapSpinner).isEnabled = false
        } else {
            findViewById<IndicatorSeekBar>(R.id.kdsSeekBarSnap).alpha = enabledOpacity
            findViewById<TextView>(R.id.snap_slider_title).alpha = enabledOpacity
            findViewById<TextView>(R.id.snap_slider_type_label).alpha = enabledOpacity
            findViewById<KdsSpinner>(R.id.kdsSeekBarSnapSpinner).alpha = enabledOpacity

            findViewById<IndicatorSeekBar>(R.id.kdsSeekBarSnap).isEnabled = true
            findViewById<TextView>(R.id.snap_slider_title).isEnabled = true
            findViewById<TextView>(R.id.snap_slider_type_label).isEnabled = true
            findViewById<KdsSpinner>(R.id.kdsSeekBarSnapSpinner).isEnabled = true
        }
    }

    private fun setSeekBarFieldListeners() {
        findViewById<IndicatorSeekBar>(R.id.kdsSeekBarSnap).onSeekChangeListener =
            object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams) {
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                    // Assigning currentValue also pushes the progress back to the seek bar and
                    // refreshes its content description.
                    currentValue = seekBar.progress

                    // keep spinner position on sync with seek bar
                    snapValues.forEachIndexed { index, _ ->
                        if (snapValues[index].toString().toInt() ==
                            currentValue
                        ) {
                            findViewById<KdsSpinner>(R.id.kdsSeekBarSnapSpinner).setSelection(
                                index
                            )
                        }
                    }
                    listener?.onSeekProgressChange(currentValue)
                }
            }
        findViewById<KdsSpinner>(R.id.kdsSeekBarSnapSpinner).setOnItemSelectedListener(
            object :
                AdapterView.OnItemSelectedListener {
                // This handler updates currentValue, which moves the seek bar, but never calls the
                // listener itself.
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The position indexes snapValues because the adapter was built from that
                    // list. The labels are Int strings.
                    currentValue = snapValues[position].toString().toInt()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Moves the seek bar to rangeMin directly, leaving the currentValue field and
                    // the content description unchanged.
                    findViewById<IndicatorSeekBar>(R.id.kdsSeekBarSnap).setProgress(rangeMin.toFloat())
                }
            }
        )
    }
}
