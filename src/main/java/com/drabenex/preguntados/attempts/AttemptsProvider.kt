/*
 * Serves as the entry point to the attempts module that DI keeps per referral. initModule hands
 * all setup values to DI. Every other call looks up the module for a context and referral and
 * reaches into its baseDependencies. disableButtons and enableButtons emit on the same event bus
 * that getEventsBus returns, so its subscribers see those events.
 */
package com.drabenex.preguntados.attempts

import android.content.Context
import com.drabenex.preguntados.attempts.core.service.AttemptsConnectionService
import com.drabenex.preguntados.attempts.core.tracking.Analytics
import com.drabenex.preguntados.attempts.infrastructure.clock.RepositoryTimeToReset
import com.drabenex.preguntados.attempts.infrastructure.di.DI
import io.reactivex.rxjava3.core.Observable

object AttemptsProvider {

    /**
     * placementReward has no default and follows adSpaceName. A Kotlin caller that wants the
     * "rewarded_general" default must therefore pass placementReward by name.
     */
    fun initModule(
        applicationContext: Context,
        referral: String,
        analytics: Analytics,
        attemptsConnectionService: AttemptsConnectionService,
        adSpaceName: String = "rewarded_general",
        placementReward: String
    ) {
        DI.initDiModule(
            applicationContext,
            referral,
            analytics,
            attemptsConnectionService,
            adSpaceName,
            placementReward
        )
    }

    fun isInitialized(referral: String) = DI.isInitialized(referral)

    fun getEventsBus(context: Context, referral: String): RxAttemptsEvents {
        val attemptsModule = DI.getModule(context, referral)
        return attemptsModule.baseDependencies.attemptsEvents
    }

    fun getErrorObservable(context: Context, referral: String): Observable<Throwable> {
        val attemptsModule = DI.getModule(context, referral)
        return attemptsModule.baseDependencies.attemptsErrors.observe()
    }

    /**
     * Each call wraps the module's resetTimeRepository in a new RepositoryTimeToReset.
     */
    fun timeToReset(context: Context, referral: String): TimeToReset {
        val attemptsModule = DI.getModule(context, referral)
        val resetTimeRepository = attemptsModule.baseDependencies.resetTimeRepository
        return RepositoryTimeToReset(resetTimeRepository)
    }

    /**
     * Sends the event with the default empty data map.
     */
    fun disableButtons(context: Context, referral: String) {
        val attemptsModule = DI.getModule(context, referral)
        attemptsModule.baseDependencies.attemptsEvents.notify(AttemptsEvent.DISABLE_PLAY_BUTTON)
    }

    fun enableButtons(context: Context, referral: String) {
        val attemptsModule = DI.getModule(context, referral)
        attemptsModule.baseDependencies.attemptsEvents.notify(AttemptsEvent.ENABLE_PLAY_BUTTON)
    }
}
