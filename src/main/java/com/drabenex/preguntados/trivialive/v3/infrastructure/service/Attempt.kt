/*
 * Holds a delay as an amount plus a TimeUnit, with factory functions that build second-based or
 * millisecond-based delays without naming the unit.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service

import java.util.concurrent.TimeUnit

internal data class Attempt(val delayAmount: Long, val delayUnit: TimeUnit) {

    companion object {

        fun ofSeconds(delayAmount: Long) = Attempt(delayAmount, TimeUnit.SECONDS)

        fun ofMilliseconds(delayAmount: Long) = Attempt(delayAmount, TimeUnit.MILLISECONDS)
    }

}
