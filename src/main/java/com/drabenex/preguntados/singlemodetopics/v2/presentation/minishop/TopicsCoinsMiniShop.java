package com.drabenex.preguntados.singlemodetopics.v2.presentation.minishop;

import android.support.v4.app.r;

import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.minishop.CoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment;

public final class TopicsCoinsMiniShop implements CoinsMiniShop {

    @Override
    public void show(r fragmentManager) {
        // Each call creates a new fragment instance and shows it under this tag.
        CoinsMiniShopFragment.newInstance().show(fragmentManager, "coins_mini_shop_fragment");
    }
}
