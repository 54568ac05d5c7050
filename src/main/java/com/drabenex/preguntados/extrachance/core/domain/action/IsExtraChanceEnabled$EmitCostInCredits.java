/*
 * Source for a Maybe that yields the credits cost of a captured ExtraChanceInfo. When an
 * ExtraChanceInfo is present, its CREDITS amount is looked up through getCreditsCostAmount and
 * emitted. Otherwise the Maybe completes empty, and IsExtraChanceEnabled falls back to the saved
 * extra chance.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import com.drabenex.preguntados.economy.credits.domain.Credits;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceInfo;

import kotlin.jvm.internal.Intrinsics;

final class IsExtraChanceEnabled$EmitCostInCredits<T> implements MaybeOnSubscribe<Credits> {
    final IsExtraChanceEnabled isExtraChanceEnabled;
    final ExtraChanceInfo extraChanceInfo;

    IsExtraChanceEnabled$EmitCostInCredits(IsExtraChanceEnabled isExtraChanceEnabled, ExtraChanceInfo extraChanceInfo) {
        this.isExtraChanceEnabled = isExtraChanceEnabled;
        this.extraChanceInfo = extraChanceInfo;
    }

    // Emits the credits cost of the given extra chance, or completes empty when there is none
    @Override
    public final void subscribe(MaybeEmitter<Credits> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        ExtraChanceInfo it = this.extraChanceInfo;
        if (it != null) {
            // getCreditsCostAmount throws NoSuchElementException when no cost is priced in
            // CREDITS; Maybe.create delivers that exception as an error rather than as a value.
            emitter.onSuccess(new Credits(this.isExtraChanceEnabled.getCreditsCostAmount(it)));
        } else {
            emitter.onComplete();
        }
    }
}
