/*
 * Hands the new balance to the service's update and calls O on the returned b_2, giving the caller
 * nothing back.
 */
package com.drabenex.preguntados.rightanswer.core.action

import com.drabenex.preguntados.economy.core.domain.model.RightAnswer
import com.drabenex.preguntados.rightanswer.core.RightAnswerEconomyService

class UpdateRightAnswerBalance(private val service: RightAnswerEconomyService) {

    fun execute(newBalance: RightAnswer) {
        service.update(newBalance).O()
    }

}
