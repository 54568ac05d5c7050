package com.drabenex.preguntados.tugofwar.v1.core.repository

import com.drabenex.preguntados.tugofwar.v1.core.domain.Reward
import io.reactivex.rxjava3.core.Observable

interface EconomyService {
    /**
     * The amount comes wrapped in Observable rather than as a plain Long.
     */
    fun rightAnswersAmount(): Observable<Long>
    fun discountOneRightAnswer()

    /**
     * Adds the reward's amount of its currency to the player's wallet.
     */
    fun accredit(reward: Reward)
}
