package com.taltelin.design.util.indicators

/**
 * Told when the user drags an IndicatorSeekBar.
 */
interface OnSeekChangeListener {
    fun onSeeking(seekParams: SeekParams)
    fun onStartTrackingTouch(seekBar: IndicatorSeekBar)
    fun onStopTrackingTouch(seekBar: IndicatorSeekBar)
}
