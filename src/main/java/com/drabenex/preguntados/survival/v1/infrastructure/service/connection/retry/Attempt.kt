/*
 * Describes a single retry delay as an amount paired with its TimeUnit, with factories for
 * building delays in milliseconds or seconds.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service.connection.retry

import java.util.concurrent.TimeUnit

data class Attempt(val delayAmount: Long, val delayUnit: TimeUnit) {
    companion object {
        fun ofMilliseconds(amount: Long): Attempt {
            return Attempt(amount, TimeUnit.MILLISECONDS)
        }

        fun ofSeconds(amount: Long): Attempt {
            return Attempt(amount, TimeUnit.SECONDS)
        }
    }
}
