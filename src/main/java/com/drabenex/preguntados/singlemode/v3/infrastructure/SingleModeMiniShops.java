/*
 * Implements MiniShops for single mode by forwarding shop registration, unregistration and
 * activity results to the shop returned by ShopProvider.provide(). It opens the credits or
 * right-answers mini-shop through the matching action singleton. Both show methods pass their
 * action to runIfStateNotSaved. That method hands the action the activity's support
 * FragmentManager only while that manager has not saved its state.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.singlemode.v3.presentation.MiniShops;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SingleModeMiniShops implements MiniShops {
    /**
     * Showing a DialogFragment commits a fragment transaction, which throws IllegalStateException
     * once the state is saved. In that case the action is skipped without any notice.
     */
    private final void runIfStateNotSaved(AppCompatActivity activity, Function1<? super FragmentManager, Unit> action) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "fragmentManager");
        if (!fragmentManager.isStateSaved()) {
            action.invoke(fragmentManager);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded unfiltered; the provided shop decides whether the requestCode
        // belongs to it.
        ShopProvider.provide().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void registerShopManager(AppCompatActivity appCompatActivity) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        ShopProvider.provide().register(appCompatActivity);
    }

    @Override
    public void showCreditsMiniShop(AppCompatActivity appCompatActivity) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        runIfStateNotSaved(appCompatActivity, CreditsMiniShopAction.INSTANCE);
    }

    @Override
    public void showRightAnswersMiniShop(AppCompatActivity appCompatActivity) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        runIfStateNotSaved(appCompatActivity, RightAnswersMiniShopAction.INSTANCE);
    }

    @Override
    public void unRegisterShopManager(AppCompatActivity appCompatActivity) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        ShopProvider.provide().unregister(appCompatActivity);
    }
}
