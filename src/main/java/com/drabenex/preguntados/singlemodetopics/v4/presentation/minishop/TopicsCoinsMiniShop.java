/*
 * Implements CoinsMiniShop by showing a new CoinsMiniShopFragment as a dialog on the given
 * FragmentManager each time show is called.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.minishop;

import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.minishop.CoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment;

public final class TopicsCoinsMiniShop implements CoinsMiniShop {
    @Override
    public void show(FragmentManager fragmentManager) {
        CoinsMiniShopFragment coinsMiniShop = CoinsMiniShopFragment.newInstance();
        // This tag differs from the coins_mini_shop_tag that MainActivity uses.
        coinsMiniShop.show(fragmentManager, "coins_mini_shop_fragment");
    }
}
