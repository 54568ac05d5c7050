/*
 * Contract for crediting a Reward, streaming a right-answers amount as Long values, and
 * discounting one right answer.
 */
package com.drabenex.preguntados.survival.v2.core.service

import com.drabenex.preguntados.survival.v2.core.domain.Reward
import io.reactivex.rxjava3.core.Observable

interface EconomyService {

    fun accredit(reward: Reward)

    fun rightAnswersAmount(): Observable<Long>

    fun discountOneRightAnswer()
}
