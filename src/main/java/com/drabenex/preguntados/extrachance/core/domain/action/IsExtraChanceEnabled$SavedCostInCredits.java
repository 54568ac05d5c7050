/*
 * Maps an ExtraChance loaded from ExtraChanceRepository to the amount of its CREDITS cost, wrapped
 * as Credits. IsExtraChanceEnabled uses the shared INSTANCE when no ExtraChanceInfo was passed, so
 * the saved extra chance supplies the price instead.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.economy.credits.domain.Credits;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;

import kotlin.jvm.internal.Intrinsics;

final class IsExtraChanceEnabled$SavedCostInCredits<T, R> implements Function<T, R> {
    public static final IsExtraChanceEnabled$SavedCostInCredits INSTANCE = new IsExtraChanceEnabled$SavedCostInCredits();

    IsExtraChanceEnabled$SavedCostInCredits() {
    }

    @Override
    public Object apply(Object o) {
        return apply((ExtraChance) o);
    }

    public final Credits apply(ExtraChance savedExtraChance) {
        Intrinsics.checkParameterIsNotNull(savedExtraChance, "savedExtraChance");
        return new Credits(savedExtraChance.costIn(CurrencyType.CREDITS).getAmount());
    }
}
