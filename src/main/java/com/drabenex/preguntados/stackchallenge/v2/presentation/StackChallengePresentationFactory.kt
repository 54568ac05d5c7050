/*
 * Builds the presenter for each part of the stack challenge screens from the view handed in,
 * wiring it to actions and services taken from the infrastructure factory, the exception logger
 * factory and other shared factories. The object holds no fields, so calls can come in any order
 * and each one returns a newly constructed presenter. Collaborators such as the sound player, the
 * countdown and the countdown text factory are constructed per call rather than cached here. The
 * lost presenter is the only one that also takes the screen's saved Bundle, which it wraps in its
 * instance state object.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation

import android.os.Bundle

import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.factory.ToggleFactory
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.StackChallengeInfrastructureFactory
import com.drabenex.preguntados.stackchallenge.v2.presentation.button.StackChallengeButtonContract
import com.drabenex.preguntados.stackchallenge.v2.presentation.button.StackChallengeButtonPresenter
import com.drabenex.preguntados.stackchallenge.v2.presentation.info.StackChallengeInfoContract
import com.drabenex.preguntados.stackchallenge.v2.presentation.info.StackChallengeInfoPresenter
import com.drabenex.preguntados.stackchallenge.v2.presentation.lost.LostStackChallengeContract
import com.drabenex.preguntados.stackchallenge.v2.presentation.lost.LostStackChallengeInstanceState
import com.drabenex.preguntados.stackchallenge.v2.presentation.lost.LostStackChallengePresenter
import com.drabenex.preguntados.stackchallenge.v2.presentation.progress.StackChallengeProgressContract
import com.drabenex.preguntados.stackchallenge.v2.presentation.progress.StackChallengeProgressPresenter
import com.drabenex.preguntados.stackchallenge.v2.presentation.progress.countdown.StackChallengeCountdownContract
import com.drabenex.preguntados.stackchallenge.v2.presentation.progress.countdown.StackChallengeCountdownPresenter
import com.drabenex.preguntados.stackchallenge.v2.presentation.reward.StackChallengeRewardContract
import com.drabenex.preguntados.stackchallenge.v2.presentation.reward.StackChallengeRewardPresenter
import com.drabenex.preguntados.stackchallenge.v2.presentation.start.StackChallengeStartContract
import com.drabenex.preguntados.stackchallenge.v2.presentation.start.StackChallengeStartPresenter
import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModelFactory
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory
import com.drabenex.preguntados.utils.countdown.CountDown
import com.drabenex.preguntados.utils.time.clock.ClockFactory

object StackChallengePresentationFactory {

    /**
     * Pairs the view with the find action so the main presenter can load the current challenge,
     * and with the exception logger for failures.
     */
    fun createStackChallengePresenter(view: StackChallengeContract.View): StackChallengePresenter {
        return StackChallengePresenter(
            view,
            StackChallengeInfrastructureFactory.createFindStackChallengeAction(),
            ExceptionLoggerFactory.provide()
        )
    }

    /**
     * The start presenter gets the start action plus its own new SoundPlayer.
     */
    fun createStartPresenter(view: StackChallengeStartContract.View): StackChallengeStartPresenter {
        return StackChallengeStartPresenter(
            view,
            StackChallengeInfrastructureFactory.createStartStackChallenge(),
            ExceptionLoggerFactory.provide(),
            SoundPlayer()
        )
    }

    /**
     * Takes both the collect action and the find action, so the reward presenter can claim the
     * reward and can also read the challenge.
     */
    fun createRewardPresenter(view: StackChallengeRewardContract.View): StackChallengeRewardPresenter {
        return StackChallengeRewardPresenter(
            view,
            StackChallengeInfrastructureFactory.createCollectRewardAction(),
            StackChallengeInfrastructureFactory.createFindStackChallengeAction(),
            ExceptionLoggerFactory.provide(),
            SoundPlayer()
        )
    }

    /**
     * The bundle may be null, for example on a first launch with no saved state. It is passed
     * unchecked into LostStackChallengeInstanceState, which must handle the null case.
     */
    fun createLostPresenter(
        view: LostStackChallengeContract.View,
        bundle: Bundle?
    ): LostStackChallengePresenter {
        return LostStackChallengePresenter(
            view,
            StackChallengeInfrastructureFactory.createDismissStackChallengeAction(),
            LostStackChallengeInstanceState(bundle),
            ExceptionLoggerFactory.provide(),
            SoundPlayer()
        )
    }

    /**
     * Unlike the other presenters, this one reads from the in-memory repository instead of the
     * find action, and it measures time with the server clock and a CountDown.
     */
    fun createStackChallengeCountdownPresenter(view: StackChallengeCountdownContract.View): StackChallengeCountdownPresenter {
        return StackChallengeCountdownPresenter(
            view,
            ClockFactory.createServerClock(),
            createCountDown(),
            createCountdownTextViewModelFactory(),
            StackChallengeInfrastructureFactory.createInMemoryStackChallengeRepository(),
            ExceptionLoggerFactory.provide()
        )
    }

    /**
     * Uses the context from AndroidComponentsFactory, presumably so the formatter can read Android
     * resources.
     */
    private fun createCountdownTextViewModelFactory() =
        CountdownTextViewModelFactory(AndroidComponentsFactory.provideContext())

    private fun createCountDown() = CountDown()

    /**
     * Same wiring as the info presenter: a view, the find action and the logger.
     */
    fun createProgressPresenter(view: StackChallengeProgressContract.View): StackChallengeProgressPresenter {
        return StackChallengeProgressPresenter(
            view,
            StackChallengeInfrastructureFactory.createFindStackChallengeAction(),
            ExceptionLoggerFactory.provide()
        )
    }

    fun createInfoPresenter(view: StackChallengeInfoContract.View): StackChallengeInfoPresenter {
        return StackChallengeInfoPresenter(
            view,
            StackChallengeInfrastructureFactory.createFindStackChallengeAction(),
            ExceptionLoggerFactory.provide()
        )
    }

    /**
     * This presenter has the most dependencies, including the feature toggle service, analytics
     * tracker and user events service. The cached feature status observable is fetched once here,
     * when the presenter is built.
     */
    fun createButtonPresenter(view: StackChallengeButtonContract.View): StackChallengeButtonPresenter {
        return StackChallengeButtonPresenter(
            view, ToggleFactory.createFeatureToggleService(),
            StackChallengeInfrastructureFactory.createFindStackChallengeAction(),
            ExceptionLoggerFactory.provide(),
            StackChallengeInfrastructureFactory.createAnalyticsStackChallengeTracker(),
            StackChallengeInfrastructureFactory.createUserEventsService(),
            SoundPlayer(),
            FeaturesServiceFactory.create().getCachedFeatureStatusObservable()
        )
    }
}
