/*
 * Bound function reference that, when invoked with a dialog fragment, shows it through the
 * MiniShopPresenterView captured at construction and returns Unit. Its name, owner and signature
 * describe the referenced showMiniShop method of that view type.
 */
package com.drabenex.preguntados.minishop.presentation;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ShowMiniShopFunction extends FunctionReference implements Function1 {
    public Object invoke(Object p1) {
        this.showMiniShop2((DialogFragment)p1);
        return Unit.INSTANCE;
    }

    /**
     * A null dialog fails the check before the view is reached.
     */
    public final void showMiniShop2(DialogFragment p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((MiniShopPresenterView)this.receiver).showMinishop(p1);
    }

    /**
     * Arity 1, and the view becomes the receiver used on each invoke.
     */
    ShowMiniShopFunction(MiniShopPresenterView view) {
        super(1, view);
    }

    public final String getName() {
        return "showMiniShop";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MiniShopPresenterView.class);
    }

    public final String getSignature() {
        return "showMiniShop(Landroidx/fragment/app/DialogFragment;)V";
    }
}
