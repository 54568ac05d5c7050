/*
 * Two-argument function that answers whether a credit balance covers a cost by delegating to
 * Credits.canConsume. IsExtraChanceEnabled.canAffordExtraChance uses the shared INSTANCE as its
 * affordability check and passes the cost first and the balance second.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import com.drabenex.preguntados.economy.credits.domain.Credits;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IsExtraChanceEnabled$CanConsumeCredits extends Lambda implements Function2 {
    public static final IsExtraChanceEnabled$CanConsumeCredits INSTANCE = new IsExtraChanceEnabled$CanConsumeCredits();

    IsExtraChanceEnabled$CanConsumeCredits() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return invoke((Credits) o, (Credits) o1);
    }

    public final boolean invoke(Credits costInCredits, Credits creditBalance) {
        Intrinsics.checkParameterIsNotNull(costInCredits, "costInCredits");
        Intrinsics.checkParameterIsNotNull(creditBalance, "creditBalance");
        // The order matters: the balance is asked whether it can consume the cost, not the other
        // way round.
        return creditBalance.canConsume(costInCredits);
    }
}
