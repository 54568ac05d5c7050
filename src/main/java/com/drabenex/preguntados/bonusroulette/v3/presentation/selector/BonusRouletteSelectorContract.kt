/*
 * Defines the two sides of the roulette selector screen. The presenter is started with a referral
 * and then, through the View, shows a free or video roulette or opens the premium one, toggles
 * loading, or closes the screen.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.selector

import androidx.lifecycle.Lifecycle
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.Roulette
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette

interface BonusRouletteSelectorContract {

    interface View {
        fun showVideoRoulette(roulette: BonusRoulette)
        fun showFreeRoulette(roulette: BonusRoulette)
        fun navigateToPremiumRoulette(roulette: Roulette)
        fun close()
        /**
         * The presenter checks this before it closes the screen or routes a roulette.
         */
        fun isActive(): Boolean
        fun getLifecycle(): Lifecycle
        fun showLoading()
        fun hideLoading()
        fun showAd()
        fun showLivesMinishopOnClose()
    }

    interface Presenter {
        fun onViewCreated(referral: RouletteReferral)
        fun onViewDestroyed()
    }
}
