/*
 * Turns an opened trivia live notification into an Intent for TriviaLiveActivity. The schedule
 * from GetGameSchedule is tracked as opened, checked against the clock and then mapped to the
 * intent. The result is a Maybe, so callers must handle the empty case where no schedule is
 * emitted or its game has finished.
 */
package com.drabenex.preguntados.notification.local.trivialive

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.factory.CredentialManagerFactory
import com.drabenex.preguntados.trivialive.v3.core.action.GetGameSchedule
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics
import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory
import com.drabenex.preguntados.utils.time.clock.Clock
import com.drabenex.preguntados.utils.time.clock.ClockFactory

import io.reactivex.Maybe

import com.drabenex.preguntados.trivialive.v3.presentation.TriviaLiveActivity

import io.reactivex.functions.Function

class TriviaLiveV3NotificationHandler(private val getGameSchedule: GetGameSchedule,
                                      private val clock: Clock,
                                      private val gameAnalytics: GameAnalytics) : TriviaLiveNotificationHandler {

    companion object {

        /**
         * Builds the schedule action for the current user id, a server clock and the analytics
         * tracker from their factories.
         */
        fun create(context: Context) = TriviaLiveV3NotificationHandler(ActionFactory.INSTANCE.getCountrySegmentationGameSchedule(context, CredentialManagerFactory.provideUserId()), ClockFactory.createServerClock(), ActionFactory.INSTANCE.gameAnalytics(context))

    }


    override fun createIntentFromNotification(context: Context): Maybe<Intent> {

        // Tracking runs before filtering, so an open is recorded even when the game has finished
        // and the Maybe completes empty.
        return getActiveGameSchedule().map(ScheduleIntentMapper(context))
    }

    // Tracks the notification opening and drops schedules whose game has already finished
    private fun getActiveGameSchedule(): Maybe<GameSchedule> = getGameSchedule()
            .doOnSuccess { gameAnalytics.trackOpenNotification(it.gameId) }
            .filter { it.isFinished(clock.currentDateTime).not() }


    private class ScheduleIntentMapper(private val context: Context) : Function<GameSchedule, Intent> {

        override fun apply(it: GameSchedule): Intent {
            return TriviaLiveActivity.newIntent(context, it)
        }
    }
}
