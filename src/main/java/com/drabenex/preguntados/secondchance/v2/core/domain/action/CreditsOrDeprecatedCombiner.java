/*
 * Merges the credits-deprecated flag with the affordability result into the Boolean that
 * CreditsAvailabilityCheck emits.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

final class CreditsOrDeprecatedCombiner<T1, T2, R> implements BiFunction {

    public static final CreditsOrDeprecatedCombiner INSTANCE;

    /**
     * False only when credits are deprecated and the power-up can't be afforded: (false, false)
     * gives true, (true, true) gives true and (true, false) gives false.
     */
    public final boolean combine(Boolean isCreditsDeprecated, Boolean canAffordPurchase) {
        Intrinsics.checkNotNullParameter(isCreditsDeprecated, "isCreditsDeprecated");
        Intrinsics.checkNotNullParameter(canAffordPurchase, "canAffordPurchase");
        return isCreditsDeprecated == false || canAffordPurchase == true;
    }

    @Override
    public Object apply(Object o, Object o1) {
        return this.combine((Boolean)o, (Boolean)o1);
    }

    static {
        INSTANCE = new CreditsOrDeprecatedCombiner();
    }
}
