/*
 * Declares notify, which takes a CoinsBalanceUpdated, and observe, which returns an RxJava
 * Observable of them.
 */
package com.drabenex.preguntados.questionwidgets.core.coin

import io.reactivex.rxjava3.core.Observable

interface CoinsAccountingEvents {

    fun notify(updated: CoinsBalanceUpdated)

    fun observe(): Observable<CoinsBalanceUpdated>
}
