/*
 * Reads the show-coins mini-shop flag and clears it in the same call. A true value stored by
 * SetMustShowCoinsMiniShop is therefore reported once, and later calls see false until it is set
 * again.
 */
package com.drabenex.preguntados.ui.shop.minishop2.domain.action;

import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;

public final class MustShowCoinsMiniShop {

    private final FeaturePreferences featurePreferences;

    public MustShowCoinsMiniShop(FeaturePreferences featurePreferences) {
        this.featurePreferences = featurePreferences;
    }

    public final boolean invoke() {
        boolean value = featurePreferences.getBoolean(MiniShopFactory.SHOW_COINS_MINI_SHOP_KEY);
        featurePreferences.put(MiniShopFactory.SHOW_COINS_MINI_SHOP_KEY, false);
        return value;
    }

}
