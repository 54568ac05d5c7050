/*
 * Wraps an ExtraChanceMode as a one-argument Kotlin function that forwards received Credits to its
 * onUserCreditsReceived, and reports that method's owner, name and JVM signature for Kotlin
 * reflection.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter;

import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.extrachance.presentation.presenter.mode.ExtraChanceMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ModeCreditsCallback extends FunctionReference implements Function1 {
    ModeCreditsCallback(ExtraChanceMode extraChanceMode) {
        // The arity is 1, and the mode becomes the bound receiver that dispatchCredits casts back.
        super(1, extraChanceMode);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ExtraChanceMode.class);
    }

    @Override
    public final String getName() {
        return "onUserCreditsReceived";
    }

    @Override
    public final String getSignature() {
        return "onUserCreditsReceived(Lcom/drabenex/preguntados/economy/core/domain/model/Credits;)V";
    }

    public final void dispatchCredits(Credits credits) {
        ((ExtraChanceMode) this.receiver).onUserCreditsReceived(credits);
    }

    @Override
    public Object invoke(Object credits) {
        // An argument that is not Credits fails with ClassCastException; Unit is returned as the
        // function's void result.
        this.dispatchCredits((Credits) credits);
        return Unit.INSTANCE;
    }
}
