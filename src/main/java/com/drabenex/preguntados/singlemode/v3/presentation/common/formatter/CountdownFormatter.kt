package com.drabenex.preguntados.singlemode.v3.presentation.common.formatter

import android.content.Context
import android.text.format.DateUtils

/**
 * Written from its caller (single mode's mission widget): the time left, given in milliseconds,
 * as a countdown's text (hours, minutes, seconds).
 */
class CountdownFormatter(context: Context) {

    fun format(millisLeft: Long): String = DateUtils.formatElapsedTime(millisLeft / 1000)
}
