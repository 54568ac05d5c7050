/*
 * Wraps the mode's onCreditsReceived as a Kotlin function reference, so the presenter can pass it
 * to FunctionConsumer when subscribing to the one-shot credits read. The mode is bound in the
 * constructor, so credits go to whichever mode existed at subscription time, not to one set later.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.secondchance.v2.presentation.presenter.mode.AppSecondChanceMode;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

final class CreditsReceivedFunction extends FunctionReference implements kotlin.jvm.functions.Function1 {

    CreditsReceivedFunction(AppSecondChanceMode appSecondChanceMode) {
        // Passes arity 1 and the bound receiver, which onCreditsReceived later casts back to
        // AppSecondChanceMode.
        super(1, appSecondChanceMode);
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AppSecondChanceMode.class);
    }

    @Override
    public final String getName() {
        return "onCreditsReceived";
    }

    @Override
    public final String getSignature() {
        return "onCreditsReceived(Lcom/drabenex/preguntados/economy/core/domain/model/Credits;)V";
    }

    @Override
    public Object invoke(Object credits) {
        onCreditsReceived((Credits) credits);
        return Unit.INSTANCE;
    }

    public final void onCreditsReceived(Credits credits) {
        Intrinsics.checkNotNullParameter(credits, "p1");
        ((AppSecondChanceMode) this.receiver).onCreditsReceived(credits);
    }
}
