/*
 * Reads the coins mini shop flag once: it returns the stored value and resets it, so the flag acts
 * as a one-time trigger.
 */
package com.drabenex.preguntados.ui.shop.minishop2.domain.action

import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory

class MustShowCoinsMiniShop(private val featurePreferences: FeaturePreferences) {
    operator fun invoke(): Boolean {
        val shouldShow = featurePreferences.getBoolean(MiniShopFactory.SHOW_COINS_MINI_SHOP_KEY)
        // Clearing after reading makes a second call return false until SetMustShowCoinsMiniShop
        // sets it again.
        featurePreferences.put(MiniShopFactory.SHOW_COINS_MINI_SHOP_KEY, false)
        return shouldShow
    }
}
