/*
 * Builds RenewAttemptsViewModel for one activity by wiring its collaborators from two
 * infrastructure factories and a rewarded fullscreen ad space. create ignores modelClass and
 * returns a RenewAttemptsViewModel cast to T, so this factory suits only that class.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.attempts

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory

class RenewAttemptsViewModelFactory(
    private val activity: ComponentActivity,
    private val sessionConfiguration: SessionConfiguration
) : ViewModelProvider.NewInstanceFactory() {

    fun createAdSpace(): AdSpace? {
        // Uses the "rewarded_general" space with the "survival" placement. The result may be null,
        // and the ViewModel then skips showing, preloading and observing the ad.
        return activity.fullscreenAdSpace("rewarded_general") {
            setupRewardedVideoAdSpace()
        }
    }

    private fun FullscreenAdSpaceConfigurator.setupRewardedVideoAdSpace() {
        placement = "survival"
    }

    /**
     * Services that take a context receive the application context, while the ad space is built
     * from the activity itself.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RenewAttemptsViewModel(
        Factory.createFindAttempts(),
        createAdSpace(),
        Factory.createRenewAttempts(activity.applicationContext, sessionConfiguration),
        com.drabenex.preguntados.survival.v2.infrastructure.Factory.createEconomyService(),
        com.drabenex.preguntados.survival.v2.infrastructure.Factory.createAnalytics(activity.applicationContext),
        com.drabenex.preguntados.survival.v2.infrastructure.Factory.createRemainingVideoRewardService(activity.applicationContext)
    ) as T
}
