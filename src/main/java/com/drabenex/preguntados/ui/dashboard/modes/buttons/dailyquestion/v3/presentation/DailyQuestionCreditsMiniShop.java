/*
 * Lets the daily-question screen open the credits mini shop and sends the screen's shop lifecycle
 * to the shared shop manager. Each method looks up the manager from its provider at call time
 * rather than holding it.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.dailyquestion.v3.infrastructure.minishop.CreditsMiniShop;
import com.drabenex.preguntados.factory.ShopManagerInstanceProvider;
import com.drabenex.preguntados.ui.shop.minishop2.views.CreditsMiniShopFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DailyQuestionCreditsMiniShop implements CreditsMiniShop {

    @Override
    public void show(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // A new fragment is built on each call and added under a fixed tag in the activity's
        // support fragment manager.
        CreditsMiniShopFragment.Companion.newInstance()
                .show(activity.getSupportFragmentManager(), "credits_mini_shop_fragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are passed through unchanged for the shop manager to handle.
        ShopManagerInstanceProvider.provide().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void unRegisterShopManager(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // The activity is handed to the provider's manager for unregistration; a null activity
        // throws first.
        ShopManagerInstanceProvider.provide().unRegisterActivity(activity);
    }

    @Override
    public void registerShopManager(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Registration goes to the same provider-supplied manager that later receives activity
        // results and unregistration.
        ShopManagerInstanceProvider.provide().registerActivity(activity);
    }

}
