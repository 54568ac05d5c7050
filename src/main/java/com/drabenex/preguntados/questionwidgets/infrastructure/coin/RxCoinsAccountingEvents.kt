package com.drabenex.preguntados.questionwidgets.infrastructure.coin

import com.drabenex.preguntados.questionwidgets.core.coin.CoinsAccountingEvents
import com.drabenex.preguntados.questionwidgets.core.coin.CoinsBalanceUpdated
import ht.u_2
import ju.d

/**
 * Balance updates reach only observers of this instance, because each one holds a private subject.
 */
class RxCoinsAccountingEvents : CoinsAccountingEvents {

    private val subject: d<CoinsBalanceUpdated> = d.c()

    override fun notify(event: CoinsBalanceUpdated) {
        subject.onNext(event)
    }

    override fun observe(): u_2<CoinsBalanceUpdated> {
        return subject
    }
}
