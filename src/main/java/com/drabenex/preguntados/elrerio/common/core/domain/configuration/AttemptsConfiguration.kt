/*
 * Attempt counts, nullable reset time and renewal price; areThereAttemptsLeft is true only when
 * available is above zero.
 */
package com.drabenex.preguntados.elrerio.common.core.domain.configuration

import org.joda.time.DateTime

data class AttemptsConfiguration(
    val available: Int,
    val total: Int,
    val resetTime: DateTime?,
    val renewalPrice: RenewalPrice
) {

    fun areThereAttemptsLeft(): Boolean =
        available > 0
}
