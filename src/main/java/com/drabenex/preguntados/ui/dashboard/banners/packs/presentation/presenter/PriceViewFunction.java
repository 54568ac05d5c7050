/*
 * Kotlin function reference bound to a BuyPackContract.View, so invoking it with a price string
 * calls that view's showPrice. Wrapped in FunctionConsumer, it can receive the prices that
 * LocalizedPriceMapper produces.
 */
package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.presenter;

import com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.BuyPackContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class PriceViewFunction extends FunctionReference implements Function1 {

    PriceViewFunction(BuyPackContract.View view) {
        // Arity 1 and the bound view, which displayPrice later reads back as receiver.
        super(1, view);
    }

    public final void displayPrice(String p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((BuyPackContract.View) this.receiver).showPrice(p1);
    }

    @Override
    public Object invoke(Object o) {
        displayPrice((String) o);
        // Unit is returned as the required non-null result, which also satisfies
        // FunctionConsumer's check.
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        // Name, owner and signature describe the referenced showPrice for Kotlin reflection.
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
}
