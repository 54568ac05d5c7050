/*
 * Holds the per-referral objects that need only an Android context: the clock service, the
 * in-memory attempts store, the reset time kept in SharedPreferences, the economy services, and
 * the Rx event and error channels. FullDependencies takes these from here rather than creating its
 * own, so they outlive any rebuild of FullDependencies.
 */
package com.drabenex.preguntados.attempts.infrastructure.di

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.clock.ClockModule
import com.drabenex.preguntados.attempts.RxAttemptsErrors
import com.drabenex.preguntados.attempts.RxAttemptsEvents
import com.drabenex.preguntados.attempts.infrastructure.clock.SynchronizedClock
import com.drabenex.preguntados.attempts.infrastructure.repository.InMemoryAttemptsRepository
import com.drabenex.preguntados.attempts.infrastructure.repository.SharedPreferencesResetTimeRepository
import com.drabenex.preguntados.attempts.infrastructure.service.AttemptsEconomyService
import com.drabenex.preguntados.attempts.infrastructure.service.AttemptsService

class BaseDependencies(context: Context, val referral: String) {

    companion object {
        private const val PREFERENCES_FILE_KEY = "ATTEMPTS_PREFERENCES"
    }

    internal val clockService = ClockModule.createClockService()
    internal val attemptsRepository = InMemoryAttemptsRepository()
    /**
     * Built on first access around the eagerly created clockService, so the clock and the service
     * share one source of time.
     */
    internal val attemptsClock by lazy { SynchronizedClock(clockService) }
    internal val economyService = AttemptsEconomyService(referral)
    /**
     * Opens the private ATTEMPTS_PREFERENCES store during construction; Android returns the same
     * cached instance to later calls with that name.
     */
    internal val resetTimeRepository = SharedPreferencesResetTimeRepository(referral, provideSettingsPreferences(context))
    internal val attemptsService by lazy { AttemptsService(attemptsRepository) }
    /**
     * A second AttemptsEconomyService, separate from economyService; FullDependencies passes
     * economyService to RenewAttempts and exposes this one.
     */
    internal val attemptsEconomyService by lazy { AttemptsEconomyService(referral) }
    internal val attemptsEvents by lazy { RxAttemptsEvents() }
    internal val attemptsErrors by lazy { RxAttemptsErrors() }

    fun provideSettingsPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_FILE_KEY, Context.MODE_PRIVATE)

}
