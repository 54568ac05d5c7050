package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import com.drabenex.preguntados.economy.credits.domain.Credits;
import com.drabenex.preguntados.secondchance.v2.presentation.presenter.mode.AppSecondChanceMode;

import d.d.b.k;
import kotlin.jvm.internal.Intrinsics;
import d.d.b.x;
import d.u;

/**
 * Bound to the mode instance given at construction, not to the presenter, so credits reach that
 * mode even if modeApp changes later. The name strings identify
 * AppSecondChanceMode.onCreditsReceived taking Credits.
 */
final class CreditsReceivedFunction extends k implements d.d.a.b_2 {

    CreditsReceivedFunction(AppSecondChanceMode appSecondChanceMode) {
        super(1, appSecondChanceMode);
    }

    @Override
    public final d.g.c_2 a() {
        return x.a(AppSecondChanceMode.class);
    }

    @Override
    public final String b() {
        return "onCreditsReceived";
    }

    @Override
    public final String c() {
        return "onCreditsReceived(Lcom/drabenex/preguntados/economy/credits/domain/Credits;)V";
    }

    @Override
    public Object a(Object obj) {
        onCreditsReceived((Credits) obj);
        return u.a;
    }

    public final void onCreditsReceived(Credits credits) {
        Intrinsics.checkNotNullParameter(credits, "p1");
        ((AppSecondChanceMode) this.b).onCreditsReceived(credits);
    }
}
