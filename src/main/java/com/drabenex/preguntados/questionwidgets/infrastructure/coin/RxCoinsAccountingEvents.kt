/*
 * Carries CoinsBalanceUpdated events for coin accounting through a PublishSubject, and observe
 * returns that subject. A subscriber receives only the balance updates notified after it
 * subscribed, never earlier ones.
 */
package com.drabenex.preguntados.questionwidgets.infrastructure.coin

import com.drabenex.preguntados.questionwidgets.core.coin.CoinsAccountingEvents
import com.drabenex.preguntados.questionwidgets.core.coin.CoinsBalanceUpdated
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxCoinsAccountingEvents : CoinsAccountingEvents {

    private val subject: PublishSubject<CoinsBalanceUpdated> = PublishSubject.create()

    override fun notify(event: CoinsBalanceUpdated) {
        subject.onNext(event)
    }

    override fun observe(): Observable<CoinsBalanceUpdated> {
        return subject
    }
}
