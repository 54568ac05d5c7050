/*
 * Runs with the FragmentManager that withUnsavedState passes in and asks the mini shop module to
 * build the "CREDITS" shop. It passes along a CreditsFragmentShower that will show the resulting
 * dialog. The returned disposable is added to the owning TugOfWarMiniShops' composite, so clear()
 * there disposes it.
 */
package com.drabenex.preguntados.tugofwar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.minishop.module.MinishopModuleKt;

import io.reactivex.rxjava3.kotlin.DisposableKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CreditsMiniShopAction extends Lambda implements Function1 {

    final TugOfWarMiniShops shops;
    /**
     * Source of the support fragment manager that the shower later shows the dialog in.
     */
    final AppCompatActivity activity;

    CreditsMiniShopAction(TugOfWarMiniShops tugOfWarMiniShops, AppCompatActivity appCompatActivity) {
        super(1);
        this.shops = tugOfWarMiniShops;
        this.activity = appCompatActivity;
    }

    public final void showCreditsMiniShop(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "manager");
        DisposableKt.addTo(MinishopModuleKt.createMinishop(activity, "CREDITS",
                new CreditsFragmentShower(this, fragmentManager)
        ), shops.disposable);
    }

    @Override
    public Object invoke(Object fragmentManager) {
        showCreditsMiniShop((FragmentManager) fragmentManager);
        return Unit.INSTANCE;
    }
}
