package com.drabenex.preguntados.tugofwar.v1.core.repository

import io.reactivex.rxjava3.core.Observable

interface EconomyService {
    /**
     * The amount comes wrapped in Observable rather than as a plain Long.
     */
    fun rightAnswersAmount(): Observable<Long>
    fun discountOneRightAnswer()
}
