/*
 * flatMap step in canAffordExtraChance that swaps each emitted cost for the player's current
 * credit balance. The incoming cost only triggers the fetch, and the result selector later pairs
 * the cost with the balance.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.drabenex.preguntados.economy.credits.domain.Credits;

import kotlin.jvm.internal.Intrinsics;

final class IsExtraChanceEnabled$GetCreditsBalance<T, R> implements Function {
    final IsExtraChanceEnabled isExtraChanceEnabled;

    IsExtraChanceEnabled$GetCreditsBalance(IsExtraChanceEnabled isExtraChanceEnabled) {
        this.isExtraChanceEnabled = isExtraChanceEnabled;
    }

    @Override
    public Object apply(Object o) {
        return apply((Credits) o);
    }

    public final Observable<Credits> apply(Credits it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return this.isExtraChanceEnabled.getCreditsBalance();
    }
}
