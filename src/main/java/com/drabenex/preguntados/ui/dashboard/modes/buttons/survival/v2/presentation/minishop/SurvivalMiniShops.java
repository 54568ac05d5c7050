/*
 * Implements MiniShops by handing shop-manager registration and activity results to the shop that
 * ShopProvider.provide returns. It shows the credits or right-answers mini shop by running the
 * matching action with the activity's support fragment manager. ShopProvider.provide is called
 * afresh in each method.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2.presentation.minishop;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.minishop.MiniShops;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SurvivalMiniShops implements MiniShops {

    // Runs the action only while the fragment manager has not saved its state yet
    private final void showMiniShopIfStateAllows(AppCompatActivity activity, Function1<? super FragmentManager,
            Unit> action) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "fragmentManager");
        // Showing a DialogFragment after the fragment manager has saved its state throws
        // IllegalStateException, so the request is dropped instead, and nothing retries it later.
        if (!fragmentManager.isStateSaved()) {
            action.invoke(fragmentManager);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three values, including a null data intent, are forwarded unchanged, because this
        // method does no checks of its own.
        ShopProvider.provide().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void registerShopManager(AppCompatActivity appCompatActivity) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
        // This is the counterpart of unRegisterShopManager, which hands the activity to
        // ShopProvider.provide().unregister.
        ShopProvider.provide().register(appCompatActivity);
    }

    @Override
    public void showCreditsMiniShop(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        showMiniShopIfStateAllows(activity, CreditsMiniShopAction.INSTANCE);
    }

    @Override
    public void showRightAnswersMiniShop(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        showMiniShopIfStateAllows(activity, RightAnswersMiniShopAction.INSTANCE);
    }

    @Override
    public void unRegisterShopManager(AppCompatActivity appCompatActivity) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
        ShopProvider.provide().unregister(appCompatActivity);
    }
}
