package com.drabenex.preguntados.questionwidgets.core.clock

import com.drabenex.preguntados.time.Time

/**
 * The time source of the question header and timer.
 */
interface Clock {
    fun now(): Time
}
