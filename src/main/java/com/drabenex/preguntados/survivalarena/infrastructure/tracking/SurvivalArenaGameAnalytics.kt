/*
 * Reports survival arena screens, clicks, errors, currency spending and game results as named
 * analytics events through a single TrackEvent function. Several events attach the current
 * connection id from ConnectionIdRepository. All parameter values are converted to strings before
 * sending.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.tracking

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.survivalarena.core.domain.Price
import com.drabenex.preguntados.survivalarena.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.survivalarena.core.tracking.SurvivalArenaAnalytics
import java.util.Locale

class SurvivalArenaGameAnalytics(
    private val trackEvent: TrackEvent,
    private val connectionIdRepository: ConnectionIdRepository
) : SurvivalArenaAnalytics {

    override fun trackShowWaitingSurvivors() {
        trackEvent(SHOW_WAITING_SURVIVORS)
    }

    override fun trackShowQuestion() {
        // The "game_id" key carries the connection id, not a separate game identifier.
        trackEvent(SHOW_QUESTION, mapOf("game_id" to getConnectionId()))
    }

    override fun trackShowElixir(amount: Int) {
        trackEvent(SHOW_ELIXIR, mapOf("amount" to amount.toString()))
    }

    override fun trackError(code: String, details: String?) {
        trackEvent(ERROR, mapOf("code" to code, "connection_id" to getConnectionId()))
    }

    /**
     * A right answer is reported as a generic power-up use event, tagged with both the power-up
     * type and this game type.
     */
    override fun trackRightAnswer() {
        val params = mapOf(
            "PU_type" to "right_answer",
            "game_type" to "survival_arena"
        )
        trackEvent(GPY_USE_PU, params)
    }

    override fun trackShowLobby() {
        trackEvent(SHOW_LOBBY)
    }

    override fun trackEconomyCurrencySpent(price: Price) {
        // Lowercasing with Locale.US keeps the value independent of the device locale. For
        // example, a currencyType constant named COINS always becomes "coins".
        val currencyName = price.currencyType.name.lowercase(Locale.US)
        val params = mapOf(
            "Gameplay" to SURVIVAL_ARENA,
            "Currency" to currencyName,
            "Amount" to price.amount.toString(),
            "Type" to SECOND_CHANCE
        )
        trackEvent(ECONOMY_CURRENCY_SPENT, params)
    }

    override fun trackGameFinish(
        correctAnswers: Int,
        arenaId: Long,
        isFirstGame: Boolean,
        gameId: String,
        position: Int
    ) {
        // Every value is stringified, so isFirstGame true is sent as "true" and arenaId 42 as
        // "42". The status is derived from position.
        val params = mapOf(
            "position" to position.toString(),
            "arena_id" to arenaId.toString(),
            "game_id" to gameId,
            "status" to resultStatus(position),
            "is_first_game_ever" to isFirstGame.toString(),
            "correct_answers_quantity" to correctAnswers.toString()
        )
        trackEvent(GAME_FINISH, params)
    }

    override fun trackCountDown() {
        trackEvent(COUNTDOWN, mapOf("game_id" to getConnectionId()))
    }

    override fun trackClickCloseLobby() {
        trackEvent(CLICK_CLOSE_LOBBY)
    }

    override fun trackClickCloseRoom() {
        trackEvent(CLICK_CLOSE_ROOM)
    }

    override fun trackShowFirstInfo() {
        trackEvent(SHOW_FIRST_INFO)
    }

    override fun trackInfoRewards() {
        trackEvent(CLICK_INFO_REWARDS)
    }

    override fun trackInfo() {
        trackEvent(INFO)
    }

    /**
     * Only first place counts as a win. Positions 2, 0 or any negative value all map to "lost".
     */
    private fun resultStatus(position: Int): String {
        return if (position == 1) WON else LOST
    }

    /**
     * When the repository has no id (null), the literal "undefined" is sent, so these events
     * always carry a non-null value.
     */
    private fun getConnectionId(): String {
        return connectionIdRepository.find() ?: UNDEFINED
    }

    private companion object {
        const val ECONOMY_CURRENCY_SPENT = "ecn_currency_spent"
        const val SECOND_CHANCE = "second chance"
        const val GPY_USE_PU = "Gameplay - Use PU"
        const val SURVIVAL_ARENA = "survival_arena"
        const val ERROR = "are_error"
        const val GAME_FINISH = "are_game_finished"
        const val COUNTDOWN = "are_countdown"
        const val WON = "won"
        const val LOST = "lost"
        const val SHOW_QUESTION = "are_show_question"
        const val SHOW_WAITING_SURVIVORS = "are_show_waiting_survivors"
        const val SHOW_FIRST_INFO = "are_show_first_info"
        const val CLICK_INFO_REWARDS = "are_click_info_rewards"
        const val SHOW_LOBBY = "are_show_lobby"
        const val CLICK_CLOSE_LOBBY = "are_click_close_lobby"
        const val INFO = "are_click_info_popup"
        const val UNDEFINED = "undefined"
        const val SHOW_ELIXIR = "are_show_elixir"
        const val CLICK_CLOSE_ROOM = "are_click_close_room"
        const val EMPTY_ATTEMPTS = 0
    }

}
