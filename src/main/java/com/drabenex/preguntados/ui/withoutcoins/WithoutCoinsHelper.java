package com.drabenex.preguntados.ui.withoutcoins;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.ui.shop.minishop2.domain.action.MustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.domain.action.SetMustShowCoinsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;

/**
 * Remembers that a power-up failed for lack of coins and, when the question screen asks, shows the
 * coins mini shop once. The flag lives in the mini shop's feature preferences.
 */
public class WithoutCoinsHelper {

    private static final String COINS_MINI_SHOP_TAG = "coins_mini_shop";

    private final MustShowCoinsMiniShop mustShowCoinsMiniShop;
    private final SetMustShowCoinsMiniShop setMustShowCoinsMiniShop;

    public WithoutCoinsHelper(Context context) {
        mustShowCoinsMiniShop = new MustShowCoinsMiniShop(MiniShopFactory.featurePreferences);
        setMustShowCoinsMiniShop = new SetMustShowCoinsMiniShop(MiniShopFactory.featurePreferences);
    }

    public void setShowWithoutCoinsFragment(boolean show) {
        if (show) {
            setMustShowCoinsMiniShop.invoke();
        } else {
            // Reading the flag clears it.
            mustShowCoinsMiniShop.invoke();
        }
    }

    /**
     * Shows the coins mini shop only when a lack of coins was reported since the last call.
     */
    public void showWithoutCoinsFragment(FragmentActivity activity) {
        if (mustShowCoinsMiniShop.invoke()) {
            MiniShopFactory.getCoinsMiniShop().show(activity.getSupportFragmentManager(), COINS_MINI_SHOP_TAG);
        }
    }
}
