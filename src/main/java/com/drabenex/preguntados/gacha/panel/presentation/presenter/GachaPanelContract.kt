/*
 * Defines the view/presenter contract for the gacha panel. The View side holds display commands:
 * inventory and slot refresh, loading, click toggling and collect-with-video. The Presenter side
 * takes lifecycle callbacks and user actions.
 */
package com.drabenex.preguntados.gacha.panel.presentation.presenter

import com.drabenex.preguntados.gacha.core.service.account.Reward
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO
import com.drabenex.preguntados.gacha.panel.shop.CountdownTimer

interface GachaPanelContract {

    interface View {
        fun refreshInventory()
        fun refreshSlots(cardSlots: List<GachaCardSlotDTO>)
        fun showLoading()
        fun hideLoading()
        fun disableClicks()
        fun enableClicks()
        fun hideCollectWithVideo()
        fun launchCollectWithVideoAnimation(rewards: List<Reward>)
        fun onStop()
        fun enableCollectWithVideoIfAvailable()
        fun disableCollectWithVideo()
        fun blockOneRefresh()
    }

    interface Presenter {
        fun onPopulateGachaPanel(countdownTimer: CountdownTimer)
        fun enableClicks()
        fun disableClicks()
        fun collectAllGachaBoosts()
        fun onGachaCollectWithVideo()
        fun onStop()
        fun refresh()
        fun onDestroyView()
        /**
         * This is the only Presenter method that receives a View, so it must run before the
         * presenter can drive the screen.
         */
        fun onViewCreated(view: View)
    }
}
