/*
 * Wires the attempts use cases from a referral's shared BaseDependencies plus the analytics and
 * connection service given at init. Repositories, the clock, services and event channels are taken
 * from base rather than created, so stored attempts and subscribers outlive a rebuild of this
 * object. Use cases are lazy and built on first access. The video rewards service is built eagerly
 * and reads the same preferences file as the reset-time repository.
 */
package com.drabenex.preguntados.attempts.infrastructure.di

import android.content.Context
import com.drabenex.preguntados.attempts.RxAttemptsErrors
import com.drabenex.preguntados.attempts.RxAttemptsEvents
import com.drabenex.preguntados.attempts.core.action.FindAttempts
import com.drabenex.preguntados.attempts.core.action.FindResetTime
import com.drabenex.preguntados.attempts.core.action.RenewAttempts
import com.drabenex.preguntados.attempts.core.service.AttemptsConnectionService
import com.drabenex.preguntados.attempts.core.tracking.Analytics
import com.drabenex.preguntados.attempts.infrastructure.clock.SynchronizedClock
import com.drabenex.preguntados.attempts.infrastructure.service.AttemptsEconomyService
import com.drabenex.preguntados.attempts.infrastructure.service.AttemptsService
import com.drabenex.preguntados.attempts.infrastructure.service.RemainingVideoRewardsService

class FullDependencies(
        applicationContext: Context,
        private val base: BaseDependencies,
        private val analytics: Analytics,
        private val attemptsConnectionService: AttemptsConnectionService,
        internal var adSpaceName: String,
        internal var placementReward: String

) {

    private val attemptsRepository = base.attemptsRepository
    internal val resetTimeRepository = base.resetTimeRepository
    private val economyService = base.economyService
    private val clockService = base.clockService
    /**
     * The same instance as attemptsClock below; reading it here creates base's lazy clock during
     * construction.
     */
    private val clock = base.attemptsClock

    internal val remainingVideoRewardsService = RemainingVideoRewardsService(base.referral, attemptsRepository, base.provideSettingsPreferences(applicationContext), clock)
    internal val attemptsClock : SynchronizedClock = base.attemptsClock
    internal val findAttempts by lazy { FindAttempts(attemptsConnectionService, attemptsRepository, resetTimeRepository, clock) }
    /**
     * Uses base.economyService, not the attemptsEconomyService exposed below.
     */
    internal val renewAttempts by lazy { RenewAttempts(attemptsConnectionService, attemptsRepository, economyService, analytics) }
    internal val findResetTime by lazy { FindResetTime(resetTimeRepository) }
    internal val attemptsService: AttemptsService = base.attemptsService
    internal val attemptsEconomyService: AttemptsEconomyService = base.attemptsEconomyService
    internal val attemptsAnalytics = analytics
    internal val attemptsEvents: RxAttemptsEvents = base.attemptsEvents
    internal val attemptsErrors: RxAttemptsErrors = base.attemptsErrors

}
