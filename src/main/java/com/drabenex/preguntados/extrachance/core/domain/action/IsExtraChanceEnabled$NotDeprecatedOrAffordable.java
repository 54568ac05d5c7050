/*
 * Decides availability from two Booleans: true when credits are not deprecated, otherwise true
 * only when the player can afford the purchase. For example, deprecated=false gives true whatever
 * the balance, while deprecated=true with canAfford=false gives false.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

final class IsExtraChanceEnabled$NotDeprecatedOrAffordable<T1, T2, R> implements BiFunction {
    public static final IsExtraChanceEnabled$NotDeprecatedOrAffordable INSTANCE = new IsExtraChanceEnabled$NotDeprecatedOrAffordable();

    IsExtraChanceEnabled$NotDeprecatedOrAffordable() {
    }

    @Override
    public Object apply(Object o, Object o1) {
        return apply((Boolean) o, (Boolean) o1);
    }

    public final boolean apply(Boolean isCreditsDeprecated, Boolean canAffordPurchase) {
        Intrinsics.checkParameterIsNotNull(isCreditsDeprecated, "isCreditsDeprecated");
        Intrinsics.checkParameterIsNotNull(canAffordPurchase, "canAffordPurchase");
        return !isCreditsDeprecated.booleanValue() || canAffordPurchase.booleanValue();
    }
}
