/*
 * Raises the show-coins mini-shop flag, arming the one-shot read in MustShowCoinsMiniShop.
 * Repeated calls before that read still produce a single true.
 */
package com.drabenex.preguntados.ui.shop.minishop2.domain.action;

import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;

public final class SetMustShowCoinsMiniShop {

    private final FeaturePreferences featurePreferences;

    public SetMustShowCoinsMiniShop(FeaturePreferences featurePreferences) {
        this.featurePreferences = featurePreferences;
    }

    public final void invoke() {
        featurePreferences.put(MiniShopFactory.SHOW_COINS_MINI_SHOP_KEY, true);
    }

}
