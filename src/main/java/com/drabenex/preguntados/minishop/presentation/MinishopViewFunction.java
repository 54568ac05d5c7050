/*
 * Adapts MiniShopPresenterView.showMinishop to a Kotlin Function1, so the presenter's subscribe
 * callback can forward each dialog to the view. The view is stored as the FunctionReference
 * receiver, and invoke casts its argument to DialogFragment, calls showMinishop on that receiver
 * and returns Unit. getName, getOwner and getSignature describe the referenced method for Kotlin
 * reflection.
 */
package com.drabenex.preguntados.minishop.presentation;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

// Function reference to MiniShopPresenterView.showMinishop.
final class MinishopViewFunction extends FunctionReference implements Function1 {

    public final void showDialog(DialogFragment p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((MiniShopPresenterView) this.receiver).showMinishop(p1);
    }

    @Override
    public final String getName() {
        return "showMinishop";
    }

    @Override
    public final KClass getOwner() {
        return Reflection.getOrCreateKotlinClass(MiniShopPresenterView.class);
    }

    @Override
    public final String getSignature() {
        return "showMinishop(Landroidx/fragment/app/DialogFragment;)V";
    }

    @Override
    public Object invoke(Object dialog) {
        this.showDialog((DialogFragment) dialog);
        return Unit.INSTANCE;
    }

    MinishopViewFunction(MiniShopPresenterView view) {
        super(1, view);
    }
}
