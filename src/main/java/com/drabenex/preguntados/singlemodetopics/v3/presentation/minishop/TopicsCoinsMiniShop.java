/*
 * Opens the coins mini shop: each show call creates a new CoinsMiniShopFragment and shows it on
 * the given FragmentManager under the tag coins_mini_shop_fragment.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.minishop;

import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.minishop.CoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TopicsCoinsMiniShop implements CoinsMiniShop {
    @Override
    public void show(FragmentManager fragmentManager) {
        // A null manager throws here, before any fragment is created.
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        CoinsMiniShopFragment.newInstance().show(fragmentManager, "coins_mini_shop_fragment");
    }
}
