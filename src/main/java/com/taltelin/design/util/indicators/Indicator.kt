package com.taltelin.design.util.indicators

/**
 * The bubble above an IndicatorSeekBar's thumb that shows its progress; the seek bar draws it
 * while it is showing.
 */
class Indicator internal constructor(private val seekBar: IndicatorSeekBar) {
    internal var isShowing = false
        private set

    internal fun show() {
        isShowing = true
        seekBar.invalidate()
    }

    fun hide() {
        isShowing = false
        seekBar.invalidate()
    }
}
