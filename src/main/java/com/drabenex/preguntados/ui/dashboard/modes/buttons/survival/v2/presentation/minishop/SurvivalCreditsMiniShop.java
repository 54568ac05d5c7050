/*
 * Connects the survival mode's credits mini shop to the app's shop. Result, register and
 * unregister calls go to the instance from ShopProvider.provide(), and show opens a credits
 * fragment. Each method that takes an activity rejects null with an exception before delegating.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2.presentation.minishop;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.minishop.CreditsMiniShop;
import com.drabenex.preguntados.ui.shop.minishop2.views.CreditsMiniShopFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SurvivalCreditsMiniShop implements CreditsMiniShop {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results through unchanged, including a null data intent.
        ShopProvider.provide().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void registerShopManager(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        ShopProvider.provide().register(activity);
    }

    @Override
    public void show(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // The fragment is shown through the activity's support fragment manager under a fixed tag,
        // so it can be found by that tag later.
        CreditsMiniShopFragment.Companion.newInstance()
                .show(activity.getSupportFragmentManager(), "credits_mini_shop_fragment");
    }

    @Override
    public void unRegisterShopManager(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        ShopProvider.provide().unregister(activity);
    }

}
