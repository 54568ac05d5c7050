/*
 * Wraps DashboardViewModel.onError as a Kotlin one-argument function, so code that expects a
 * Function1 can send a Throwable straight to the model. The untyped invoke casts its argument and
 * forwards to the typed invoke, which calls the bound model and returns Unit.
 */
package com.drabenex.dashboard.presentation.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class InviteErrorHandler extends FunctionReference implements Function1 {
    InviteErrorHandler(DashboardViewModel model) {
        // Arity 1 and the model as bound receiver, which invoke later casts back.
        super(1, model);
    }

    @Override
    public final String getName() {
        return "onError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DashboardViewModel.class);
    }

    @Override
    public final String getSignature() {
        // Kotlin compares function references by name, signature, owner and receiver.
        return "onError(Ljava/lang/Throwable;)V";
    }

    public Unit invoke(Throwable throwable) {
        ((DashboardViewModel) this.receiver).onError(throwable);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p) {
        return invoke((Throwable) p);
    }
}
