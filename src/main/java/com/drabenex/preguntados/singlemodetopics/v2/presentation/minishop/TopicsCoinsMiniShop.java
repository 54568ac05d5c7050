/*
 * Opens the coins mini shop as a new dialog fragment on the given fragment manager. It uses a
 * fixed tag, so the shown fragment can be found by that tag.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.minishop;

import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.minishop.CoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment;

public final class TopicsCoinsMiniShop implements CoinsMiniShop {

    @Override
    public void show(FragmentManager fragmentManager) {
        CoinsMiniShopFragment.newInstance().show(fragmentManager, "coins_mini_shop_fragment");
    }
}
