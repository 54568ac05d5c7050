/*
 * Describes one retry delay as an amount plus its time unit, with shortcuts that build it in
 * milliseconds or seconds.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.retry

import java.util.concurrent.TimeUnit

data class Attempt(val delayAmount: Long, val delayUnit: TimeUnit) {

    companion object {

        fun ofMilliseconds(delayAmount: Long) = Attempt(delayAmount, TimeUnit.MILLISECONDS)

        fun ofSeconds(delayAmount: Long) = Attempt(delayAmount, TimeUnit.SECONDS)
    }

}
