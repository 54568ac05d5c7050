/*
 * Hands the game screen a NavigationViewModel scoped to its activity, which Factory builds only
 * when none exists yet. The view model gets a clock over device time, the schedule as the domain
 * type, and actions that join through TriviaLiveModule and read its module-wide subjects for
 * rounds, finished rounds, results and error codes.
 */
package com.drabenex.preguntados.trivialive.v2.presentation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.drabenex.preguntados.trivialive.v2.core.action.FindGameError
import com.drabenex.preguntados.trivialive.v2.core.action.FinishGame
import com.drabenex.preguntados.trivialive.v2.core.action.FinishRound
import com.drabenex.preguntados.trivialive.v2.core.action.JoinGame
import com.drabenex.preguntados.trivialive.v2.core.action.StartNewRound
import com.drabenex.preguntados.trivialive.v2.core.domain.Clock
import com.drabenex.preguntados.trivialive.v2.core.game.config.GameSchedule
import com.drabenex.preguntados.trivialive.v2.infrastructure.TriviaLiveModule
import com.drabenex.preguntados.trivialive.v3.infrastructure.clock.ClientClock
import com.drabenex.preguntados.trivialive.v2.core.domain.game.GameSchedule as ScheduleOfGame

/**
 * Gives trivia live v2's game screen its navigation view model (written from the screen): the schedule it was started
 * for, the device's clock and the actions over the module's game streams.
 */
object NavigationViewModelProvider {

    /**
     * A later call with a different schedule returns the existing view model unchanged, because
     * the factory is used only on first creation.
     */
    fun provide(activity: FragmentActivity, schedule: GameSchedule?): NavigationViewModel =
            ViewModelProviders.of(activity, Factory(schedule)).get(NavigationViewModel::class.java)

    private class Factory(private val schedule: GameSchedule?) : ViewModelProvider.Factory {
        // A null schedule stays null; a schedule that already is the domain type is reused as is,
        // and any other is copied field by field.
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(NavigationViewModel(
                object : Clock {
                    // A new ClientClock is built on each read.
                    override fun getCurrentTime() = ClientClock().currentTime
                },
                schedule?.let { it as? ScheduleOfGame ?: ScheduleOfGame(it.gameId, it.openingTime, it.startTime) },
                JoinGame(TriviaLiveModule::join),
                StartNewRound(TriviaLiveModule.rounds),
                FinishRound(TriviaLiveModule.finishedRounds),
                FinishGame(TriviaLiveModule.results),
                FindGameError(TriviaLiveModule.errorCodes)))!!
    }
}
