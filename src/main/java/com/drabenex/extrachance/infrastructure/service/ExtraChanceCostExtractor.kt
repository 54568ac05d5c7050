/*
 * Converts one raw cost entry from the server into the domain cost type. It does this by parsing
 * its currency string.
 */
package com.drabenex.extrachance.infrastructure.service

import com.drabenex.extrachance.core.domain.model.ExtraChanceCost
import com.drabenex.extrachance.infrastructure.currency.toCurrency

object ExtraChanceCostExtractor {
    /**
     * Declares `NonValidExtraChanceException` for Java callers; `toCurrency` does the parsing.
     */
    @Throws(NonValidExtraChanceException::class)
    fun extract(cost: ExtraChanceCostResponse): ExtraChanceCost =
        ExtraChanceCost(cost.currency.toCurrency(), cost.amount)
}
