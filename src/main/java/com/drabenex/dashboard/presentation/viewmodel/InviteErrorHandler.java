package com.drabenex.dashboard.presentation.viewmodel;

import m.Unit;
import m.f0.c.Function1;
import m.f0.d.FunctionReference;
import m.f0.d.Reflection;
import m.k0.KDeclarationContainer;

/**
 * Function reference to DashboardViewModel.onError, used as the error callback for an accepted
 * invite. getName and getSignature must match that method.
 */
final class InviteErrorHandler extends FunctionReference implements Function1<Throwable, Unit> {
    InviteErrorHandler(DashboardViewModel model) {
        super(1, model);
    }

    @Override
    public final String getName() {
        return "onError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.b(DashboardViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "onError(Ljava/lang/Throwable;)V";
    }

    @Override
    public Unit invoke(Throwable throwable) {
        ((DashboardViewModel) this.receiver).onError(throwable);
        return Unit.INSTANCE;
    }
}
