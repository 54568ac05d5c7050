package com.drabenex.preguntados.questionwidgets.core.coin

import ht.u_2

/**
 * Balance updates go in through notify and come out through observe.
 */
interface CoinsAccountingEvents {

    fun notify(updated: CoinsBalanceUpdated)

    fun observe(): u_2<CoinsBalanceUpdated>
}
