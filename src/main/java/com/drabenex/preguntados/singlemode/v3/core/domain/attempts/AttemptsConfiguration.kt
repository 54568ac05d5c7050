/*
 * Holds attempt counts, server time, renewal time and renewal price, and rejects inconsistent
 * combinations at construction, so every instance keeps 0 <= available <= total.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain.attempts

import org.joda.time.DateTime

data class AttemptsConfiguration(val available: Int, val total: Int,
                                 val serverTime: DateTime, val renewalTime: DateTime?,
                                 val price: Price) {

    init {
        validateAttemptsConfiguration()
    }

    private fun validateAttemptsConfiguration() {
        if (available < 0) throw IllegalArgumentException("invalid available attempts")
        // Total may equal available: available 3 with total 2 throws, while available 2 with total
        // 2 passes even without a renewal time.
        if (total < 0 || total < available) throw IllegalArgumentException("invalid total attempts")

        // A renewal time is only required while attempts are missing
        if (available < total && renewalTime == null) throw IllegalArgumentException("renewal time must not be null")
    }
}
