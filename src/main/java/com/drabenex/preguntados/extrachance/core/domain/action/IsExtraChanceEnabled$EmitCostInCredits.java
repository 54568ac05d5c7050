package com.drabenex.preguntados.extrachance.core.domain.action;

import c.b.l_2;
import c.b.n;

import com.drabenex.preguntados.economy.credits.domain.Credits;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceInfo;

import d.d.b.m;

final class IsExtraChanceEnabled$EmitCostInCredits<T> implements n<Credits> {
    final IsExtraChanceEnabled isExtraChanceEnabled;
    final ExtraChanceInfo extraChanceInfo;

    IsExtraChanceEnabled$EmitCostInCredits(IsExtraChanceEnabled isExtraChanceEnabled, ExtraChanceInfo extraChanceInfo) {
        this.isExtraChanceEnabled = isExtraChanceEnabled;
        this.extraChanceInfo = extraChanceInfo;
    }

    // Emits the credits cost of the given extra chance, or completes empty when there is none
    @Override
    public final void a(l_2<Credits> emitter) {
        m.b(emitter, "emitter");
        ExtraChanceInfo it = this.extraChanceInfo;
        if (it != null) {
            // getCreditsCostAmount throws when the info has no CREDITS cost. In that case a
            // non-null info without a credits entry does not complete empty.
            emitter.a(new Credits(this.isExtraChanceEnabled.getCreditsCostAmount(it)));
        } else {
            emitter.a();
        }
    }
}
