/*
 * Pairs a currency with an integer amount for renewing attempts.
 */
package com.drabenex.preguntados.elrerio.common.core.domain.configuration

import com.drabenex.preguntados.elrerio.lobby.core.domain.Currency

data class RenewalPrice(
    val currency: Currency,
    val amount: Int
)
