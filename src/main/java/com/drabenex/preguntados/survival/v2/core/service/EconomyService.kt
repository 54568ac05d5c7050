package com.drabenex.preguntados.survival.v2.core.service

import com.drabenex.preguntados.survival.v2.core.domain.Reward
import ht.u_2

interface EconomyService {

    fun accredit(reward: Reward)

    fun rightAnswersAmount(): u_2<Long>

    /**
     * Takes no amount, so each call removes exactly one right answer.
     */
    fun discountOneRightAnswer()
}
