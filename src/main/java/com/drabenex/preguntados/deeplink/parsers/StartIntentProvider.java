package com.drabenex.preguntados.deeplink.parsers;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.triviathon.shop.CoinsMiniShopDelegate;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment;

/**
 * The coins mini shop that TriviathonDeepLinkParser hands to the triviathon screen it starts (written from
 * that call; CoinsMiniShopDelegate is Serializable, so it travels in the intent): the app's coins mini shop.
 */
final class StartIntentProvider implements CoinsMiniShopDelegate {

    @Override
    public void showCoinsMiniShop(FragmentActivity activity) {
        MiniShopFactory.getCoinsMiniShop().show(activity.getSupportFragmentManager(), CoinsMiniShopFragment.TAG);
    }
}
