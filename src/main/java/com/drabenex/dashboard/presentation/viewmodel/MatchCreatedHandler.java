package com.drabenex.dashboard.presentation.viewmodel;

import m.Unit;
import m.f0.c.Function1;
import m.f0.d.FunctionReference;
import m.f0.d.Reflection;
import m.k0.KDeclarationContainer;

/**
 * Function reference to DashboardViewModel.onMatchCreated, used as the success callback for an
 * accepted invite. getName and getSignature describe that target and must match it.
 */
final class MatchCreatedHandler extends FunctionReference implements Function1<Long, Unit> {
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
        return Reflection.b(DashboardViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "onMatchCreated(J)V";
    }

    /**
     * Unboxes the id, so a null Long throws here.
     */
    @Override
    public Unit invoke(Long gameId) {
        this.onMatchCreated(gameId.longValue());
        return Unit.INSTANCE;
    }
}
