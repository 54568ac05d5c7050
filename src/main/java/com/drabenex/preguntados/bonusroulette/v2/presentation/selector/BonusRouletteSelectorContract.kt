/*
 * Pairs a selector presenter, driven by view creation and destruction, with a view that shows
 * loading, ads, and free, video or premium roulettes.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.selector

import androidx.lifecycle.Lifecycle
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.Roulette
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette

interface BonusRouletteSelectorContract {

    interface Presenter {
        fun onViewCreated()
        fun onViewDestroyed()
    }

    interface View {
        val lifecycle: Lifecycle
        fun close()
        /**
         * The presenter checks this before closing or hiding loading, so an inactive view is left
         * untouched.
         */
        fun isActive(): Boolean
        fun hideLoading()
        fun showLoading()
        fun showAd()
        fun showFreeRoulette(roulette: BonusRoulette)
        fun showVideoRoulette(roulette: BonusRoulette)
        fun navigateToPremiumRoulette(roulette: Roulette)
        fun showLivesMinishopOnClose()
    }
}
