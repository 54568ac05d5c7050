/*
 * Builds the in-progress survival screen's view model for one activity, assembling its
 * collaborators from the survival and ranking factories plus a fullscreen ad space. The session
 * configuration goes into the join-game and renew-attempts builders and also straight to the view
 * model. The boolean flag chooses between a real or a disabled loaded-time recorder. Whatever
 * class is requested, the same view model type is built and cast.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.inprogress

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.preguntados.survival.v2.SurvivalModule
import com.drabenex.preguntados.survival.v2.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.ranking.core.action.RegisterSurvivalLoaded
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory as RankingFactory

class InProgressViewModelFactory(
    private val activity: ComponentActivity,
    private val sessionConfiguration: SessionConfiguration,
    private val shouldRegisterLoadedTime: Boolean
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * May yield null; the ad space is looked up under "rewarded_general" with its placement set to
     * "survival".
     */
    private fun createSurvivalAdSpace(): AdSpace? = activity.fullscreenAdSpace("rewarded_general") {
        placement = "survival"
    }

    /**
     * The parameter shadows the constructor field; create passes that field, so true yields the
     * context-backed recorder and false a disabled one.
     */
    fun createRegisterLoaded(shouldRegisterLoadedTime: Boolean): RegisterSurvivalLoaded =
        if (shouldRegisterLoadedTime)
            Factory.createRegisterLoadedFeature(activity.applicationContext)
        else
            Factory.createDisabledRegisterLoadedFactory()

    /**
     * modelClass is never consulted, so the result is cast unchecked to whatever T the caller
     * asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Arguments are positional, so their order must match the view model's constructor
        // exactly.
        return InProgressViewModel(
            Factory.createJoinGame(activity.applicationContext, sessionConfiguration),
            RankingFactory.createFindRanking(),
            RankingFactory.createResetAttemptsService(activity.applicationContext),
            RankingFactory.createGameClock().clock,
            Factory.createAnalytics(activity.applicationContext),
            RankingFactory.createFindAttempts(),
            RankingFactory.createRenewAttempts(activity.applicationContext, sessionConfiguration),
            createSurvivalAdSpace(),
            Factory.createEconomyService(),
            sessionConfiguration,
            RankingFactory.createFindEarnedPlayerScore(),
            SurvivalModule.gameVariants,
            Factory.createRater(activity.applicationContext),
            createRegisterLoaded(shouldRegisterLoadedTime),
            Factory.createTrackPopupErrorShown(activity.applicationContext)
        ) as T
    }
}
