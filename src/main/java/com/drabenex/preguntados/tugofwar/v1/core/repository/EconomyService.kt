package com.drabenex.preguntados.tugofwar.v1.core.repository

import ht.u_2

interface EconomyService {
    /**
     * The amount comes wrapped in u_2 rather than as a plain Long.
     */
    fun rightAnswersAmount(): u_2<Long>
    fun discountOneRightAnswer()
}
