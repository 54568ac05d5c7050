/*
 * Connects the credits mini shop to the shop object returned by ShopProvider.provide(). Through
 * that object, an activity registers and unregisters, and activity results are forwarded to it.
 * show puts a new CreditsMiniShopFragment on the activity's support fragment manager. The class
 * keeps no state, so each call fetches the shop from the provider again. registerShopManager and
 * unRegisterShopManager are meant as a pair for the same activity.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.minishop;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.minishop.CreditsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.views.CreditsMiniShopFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TopicsCreditsMiniShop implements CreditsMiniShop  {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards all three values unchanged, with no null check, so a null data intent reaches
        // the shop as it is.
        ShopProvider.provide().onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void registerShopManager(FragmentActivity fragmentActivity) {
        Intrinsics.checkParameterIsNotNull(fragmentActivity, "activity");
        ShopProvider.provide().register(fragmentActivity);
    }

    @Override
    public void show(FragmentActivity fragmentActivity) {
        Intrinsics.checkParameterIsNotNull(fragmentActivity, "activity");
        // The fragment is tagged credits_mini_shop_fragment on the activity's support manager.
        CreditsMiniShopFragment.Companion.newInstance().show(fragmentActivity.getSupportFragmentManager(), "credits_mini_shop_fragment");
    }

    @Override
    public void unRegisterShopManager(FragmentActivity fragmentActivity) {
        Intrinsics.checkParameterIsNotNull(fragmentActivity, "activity");
        ShopProvider.provide().unregister(fragmentActivity);
    }
}
