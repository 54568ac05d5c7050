/*
 * Carries a coin amount that is validated at construction.
 */
package com.drabenex.preguntados.questionwidgets.core.coin

data class CoinsBalanceUpdated(val amount: Int) {

    init {
        // An amount of -1 throws IllegalArgumentException; zero is allowed.
        require(amount >= 0)
    }
}
