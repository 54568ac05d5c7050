/*
 * Adapts the credits mini shop contract to the shared shop manager and a credits dialog fragment.
 * The register, unregister and activity-result calls each fetch the manager from
 * ShopManagerInstanceProvider and pass the activity or result straight through. Showing builds a
 * fresh fragment each time and attaches it to the activity's support fragment manager under a
 * fixed tag.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.minishop;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.factory.ShopManagerInstanceProvider;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.minishop.CreditsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.views.CreditsMiniShopFragment;

public final class TopicsCreditsMiniShop implements CreditsMiniShop {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShopManagerInstanceProvider.provide().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void registerShopManager(FragmentActivity activity) {
        ShopManagerInstanceProvider.provide().registerActivity(activity);
    }

    @Override
    public void show(FragmentActivity activity) {
        CreditsMiniShopFragment fragment = CreditsMiniShopFragment.Companion.newInstance();
        fragment.show(activity.getSupportFragmentManager(), "credits_mini_shop_fragment");
    }

    @Override
    public void unRegisterShopManager(FragmentActivity activity) {
        ShopManagerInstanceProvider.provide().unRegisterActivity(activity);
    }
}
