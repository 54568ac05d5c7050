/*
 * Arms the one-time coins mini shop flag that MustShowCoinsMiniShop reads and then clears.
 */
package com.drabenex.preguntados.ui.shop.minishop2.domain.action

import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory

class SetMustShowCoinsMiniShop(private val featurePreferences: FeaturePreferences) {
    operator fun invoke() {
        featurePreferences.put(MiniShopFactory.SHOW_COINS_MINI_SHOP_KEY, true)
    }
}
