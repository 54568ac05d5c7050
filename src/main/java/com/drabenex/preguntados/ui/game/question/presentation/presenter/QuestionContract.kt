/*
 * Declares what a question screen must render for its presenter: which power-ups appear or are
 * disabled, the right-answer balance, the revealed answer, and error messages given by resource
 * id.
 */
package com.drabenex.preguntados.ui.game.question.presentation.presenter

import com.drabenex.preguntados.datasource.dto.enums.PowerUp

internal interface QuestionContract {

    interface View {
        fun updateRightAnswerBalance(coins: Long)
        fun showRightAnswerBalance()
        fun disablePowerUps()
        fun selectCorrectAnswer(powerUps: List<PowerUp>)
        fun disablePowerUp(powerUp: PowerUp)
        fun trackPowerUpUsage(powerUp: PowerUp)
        fun loadPowerUps(powerUps: List<PowerUp>)
        fun showErrorMessage(messageId: Int)
    }
}
