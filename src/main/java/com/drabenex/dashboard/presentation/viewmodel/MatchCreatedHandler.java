/*
 * Exposes DashboardViewModel.onMatchCreated as a Kotlin one-argument function for code that
 * expects a Function1. The untyped invoke casts its argument to Long, the typed invoke unboxes it,
 * and onMatchCreated passes the long id to the bound model before Unit is returned.
 */
package com.drabenex.dashboard.presentation.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class MatchCreatedHandler extends FunctionReference implements Function1 {
    MatchCreatedHandler(DashboardViewModel model) {
        super(1, model);
    }

    public final void onMatchCreated(long gameId) {
        ((DashboardViewModel) this.receiver).onMatchCreated(gameId);
    }

    @Override
    public final String getName() {
        return "onMatchCreated";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DashboardViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "onMatchCreated(J)V";
    }

    public Unit invoke(Long gameId) {
        // Unboxing a null Long here throws NullPointerException before the model is reached.
        this.onMatchCreated(gameId.longValue());
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p) {
        return invoke((Long) p);
    }
}
