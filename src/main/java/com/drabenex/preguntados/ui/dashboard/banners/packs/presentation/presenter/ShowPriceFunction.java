/*
 * Kotlin function reference to BuyPackContract.View.showPrice, bound to one view as its receiver,
 * so the presenter can pass the price callback as a Function1. invoke casts its argument to
 * String, null-checks it, calls showPrice on the receiver and returns Unit. The name, owner and
 * signature methods only describe the target for Kotlin reflection.
 */
package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.presenter;

import com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.BuyPackContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class ShowPriceFunction extends FunctionReference implements Function1 {
    ShowPriceFunction(BuyPackContract.View view) {
        super(1, view);
    }

    @Override
    public final String getName() {
        return "showPrice";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BuyPackContract.View.class);
    }

    @Override
    public final String getSignature() {
        return "showPrice(Ljava/lang/String;)V";
    }

    public final void showPrice2(String p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((BuyPackContract.View) this.receiver).showPrice(p1);
    }

    @Override
    public Object invoke(Object p1) {
        showPrice2((String) p1);
        return Unit.INSTANCE;
    }
}
