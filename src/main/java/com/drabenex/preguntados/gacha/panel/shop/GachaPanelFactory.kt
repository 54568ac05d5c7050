/*
 * Builds a PanelPresenter for the gacha panel by gathering its collaborators: the boost-collecting
 * action, a reward tracker bound to the application context, the cached AppVersion, a rewarded
 * fullscreen ad space with the gacha placement, and the shared CredentialsManager. The ad space
 * may end up null, which the presenter treats as a disabled ad status.
 */
package com.drabenex.preguntados.gacha.panel.shop

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.ads.v2.core.tracker.gacha.GachaRewardTrackerFactory
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.AppVersion
import com.drabenex.preguntados.gacha.core.factory.GachaActionsFactory
import com.drabenex.preguntados.gacha.panel.presentation.presenter.GachaPanelContract

object GachaPanelFactory {

    @JvmStatic
    fun createPresenter(
            view: GachaPanelContract.View,
            activity: FragmentActivity
    ): PanelPresenter {
        val collectAvailableCardBoosts = GachaActionsFactory.createCollectAvailableCardBoosts()
        val context = AndroidComponentsFactory.provideContext()
        val cardBoostActionTracker = GachaRewardTrackerFactory.create(context)
        // The unchecked cast throws if the cache does not hold an AppVersion here.
        val appVersion = InstanceCache.get(AppVersion::class.java) as AppVersion
        // The activity must be an AppCompatActivity or this cast throws; the trailing lambda
        // supplies null as AdSpace?, so adSpace is nullable.
        val adSpace = fullscreenAdSpace("rewarded_general", activity as AppCompatActivity) {
            setGachaPlacement()
        }.p { nullAdSpace() }

        return PanelPresenter(
            view = view,
            collectAvailableCardBoosts = collectAvailableCardBoosts,
            gachaRewardTracker = cardBoostActionTracker,
            appVersion = appVersion,
            adSpace = adSpace,
            credentialManager = CredentialsManager.getInstance()
        )
    }

    private fun FullscreenAdSpaceConfigurator.setGachaPlacement() {
        setPlacement("gacha-2x")
    }

    private fun nullAdSpace() = null as AdSpace?
}
