/*
 * Turns a trivia live deep link into an intent that opens the trivia live screen. Nothing is
 * produced when the feature toggle is off. Otherwise the current game schedule is fetched, and a
 * notification open is tracked if the link says so. The schedule is passed to the screen only if
 * its game has not finished by the clock's current time.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.factory.CredentialManagerFactory
import com.drabenex.preguntados.trivialive.PreguntadosTriviaLiveToggleService
import com.drabenex.preguntados.trivialive.v3.core.action.GetGameSchedule
import com.drabenex.preguntados.trivialive.v3.core.service.ToggleService
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics
import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory
import com.drabenex.preguntados.trivialive.v3.presentation.TriviaLiveActivity
import com.drabenex.preguntados.utils.time.clock.Clock
import com.drabenex.preguntados.utils.time.clock.ClockFactory

import io.reactivex.Maybe

class TriviaLiveDeepLinkParser(
    private val context: Context,
    private val getGameSchedule: GetGameSchedule,
    private val clock: Clock,
    private val gameAnalytics: GameAnalytics,
    private val toggleService: ToggleService
) : DeepLinkParser {

    /**
     * When enabled, an intent is always emitted. For example, a finished or missing schedule
     * filters to empty, and defaultIfEmpty substitutes the intent without a schedule. Errors from
     * the schedule call are not caught here.
     */
    override fun execute(parameters: Map<String, String>): Maybe<Intent> {
        if (!toggleService.isTriviaLiveEnabled()) {
            return Maybe.empty()
        }
        return findActiveGameSchedule(parameters)
            .map { TriviaLiveActivity.newIntent(context, it) }
            .defaultIfEmpty(TriviaLiveActivity.newIntent(context))
    }

    /**
     * Tracking runs before the finished filter, so opening a notification is recorded even when
     * the game has already ended.
     */
    private fun findActiveGameSchedule(parameters: Map<String, String>) =
        getGameSchedule()
            .doOnSuccess { gameSchedule ->
                val openedTriviaFromNotification = parameters[PARAMETER_KEY_NOTIFICATION] == "true"
                if (openedTriviaFromNotification) {
                    gameAnalytics.trackOpenNotification(gameSchedule.gameId)
                }
            }
            .filter { gameSchedule -> !gameSchedule.isFinished(clock.getCurrentDateTime()) }

    companion object {
        private const val PARAMETER_KEY_NOTIFICATION = "notification"

        /**
         * Wires the production dependencies: a schedule action segmented by country for the
         * current user id, and a server clock, so the finished check uses server time rather than
         * device time.
         */
        fun create(context: Context) =
            TriviaLiveDeepLinkParser(
                context,
                ActionFactory.INSTANCE.getCountrySegmentationGameSchedule(
                    context,
                    CredentialManagerFactory.provideUserId()
                ),
                ClockFactory.createServerClock(),
                ActionFactory.INSTANCE.gameAnalytics(context),
                PreguntadosTriviaLiveToggleService()

            )
    }
}
