/*
 * Creates the CategoryViewModel for a category screen. It combines the game, coin count and crown
 * flag given at construction with services pulled from static factories and a rewarded ad space
 * built from the activity. create accepts only that exact class and throws
 * IllegalArgumentException for any other, which keeps the unchecked cast sound. The pro-version
 * flag is read from the supplied ApplicationVersion on each create call.
 */
package com.drabenex.preguntados.ui.game.category.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.videoreward.VideoRewardEventNotifier
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics
import com.drabenex.preguntados.classic.single.infrastructure.ActionsFactory
import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory
import com.drabenex.preguntados.factory.TutorialManagerFactory
import com.drabenex.preguntados.flavorfeatures.ApplicationVersion

/**
 * The game, coins and crownEarned values go to the view model unchanged, while activity supplies
 * the Application for reward tracking and hosts the ad space.
 */
class CategoryViewModelFactory(
    private val activity: ComponentActivity,
    private val applicationVersion: ApplicationVersion,
    private val gameDTO: GameDTO,
    private val coins: Long,
    private val crownEarned: Boolean
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Compares with == rather than isAssignableFrom, so a request for a subclass or
            // supertype falls to the else branch instead of receiving this type.
            modelClass == CategoryViewModel::class.java -> {
                val manager = TutorialManagerFactory.getManager()
                val dataSource = PreguntadosDataSourceFactory.provideDataSource()

                @Suppress("UNCHECKED_CAST")
                CategoryViewModel(
                    gameDTO,
                    coins,
                    crownEarned,
                    manager,
                    dataSource,
                    VideoRewardEventNotifier.INSTANCE,
                    PreguntadosAnalytics(
                        AndroidComponentsFactory.provideApplication()
                    ),
                    applicationVersion.isProVersion(),
                    createRewardedAdSpace(),
                    AdRewardTrackerFactory.createWithStatus(
                        activity.application
                    ),
                    ActionsFactory.createPopupTrackingService(),
                    ActionsFactory.provideClassicTurnMetricsRepository(),
                    ActionsFactory.provideShouldShowClassicReduced()
                ) as T
            }
            else -> throw IllegalArgumentException("Class is unknown for this factory")
        }
    }

    /**
     * Asks the activity for the "rewarded_general" fullscreen space, tagged by the block below,
     * and the nullable result goes straight into the view model.
     */
    private fun createRewardedAdSpace(): AdSpace? =
        activity.fullscreenAdSpace("rewarded_general") {
            configureFreePowerUpPlacement(this)
        }

    /**
     * Sets the placement on the configurator handed in by the fullscreenAdSpace block.
     */
    private fun configureFreePowerUpPlacement(adSpace: FullscreenAdSpaceConfigurator) {
        adSpace.placement = "free-power-up"
    }
}
