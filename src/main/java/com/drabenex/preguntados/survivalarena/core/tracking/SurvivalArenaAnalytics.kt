/*
 * Declares the tracking hooks the survival arena reports through: game results, lobby and question
 * screens, clicks, countdowns, errors, currency spending and elixir showings.
 */
package com.drabenex.preguntados.survivalarena.core.tracking

import com.drabenex.preguntados.survivalarena.core.domain.Price

interface SurvivalArenaAnalytics {

    fun trackGameFinish(position: Int, time: Long, won: Boolean, winnerReason: String, livesCount: Int)
    fun trackInfo()
    fun trackInfoRewards()
    fun trackShowLobby()
    fun trackClickCloseRoom()
    fun trackShowQuestion()
    /**
     * Callers may leave out detail, which then defaults to null.
     */
    fun trackError(message: String, detail: String? = null)
    fun trackCountDown()
    fun trackShowWaitingSurvivors()
    fun trackRightAnswer()
    fun trackEconomyCurrencySpent(price: Price)
    fun trackClickCloseLobby()
    fun trackShowElixir(totalNumber: Int)
    fun trackShowFirstInfo()

}
