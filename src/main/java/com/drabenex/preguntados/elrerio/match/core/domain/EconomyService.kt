/*
 * Declares streams of a player's credit and right-answer balances and the operations that spend
 * them.
 */
package com.drabenex.preguntados.elrerio.match.core.domain

import io.reactivex.rxjava3.core.Observable

interface EconomyService {

    fun observeCreditsAmount(): Observable<Long>
    fun observeRightAnswerAmount(): Observable<Long>

    fun consumeCredits(amount: Int)

    fun consumeRightAnswer()

}
