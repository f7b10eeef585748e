package com.taltelin.design.util.indicators

/**
 * The state of an IndicatorSeekBar while it is dragged.
 */
class SeekParams
