/*
 * Gives the current right-answer balance as a d0_2 of Long by passing RightAnswerBalanceMapper to
 * z on the economy service's get() result.
 */
package com.drabenex.preguntados.rightanswer.minishop.core.actions

import com.drabenex.preguntados.rightanswer.core.RightAnswerEconomyService
import ht.d0_2

open class GetRightAnswerBalance(private val service: RightAnswerEconomyService) {

    open fun execute(): d0_2<Long> =
        service.get().z(RightAnswerBalanceMapper)
}
