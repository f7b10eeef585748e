package com.taltelin.design.util.indicators

/**
 * The state of an IndicatorSeekBar while it is dragged.
 */
class SeekParams(val seekBar: IndicatorSeekBar, val progress: Int, val fromUser: Boolean)
