package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.ae;
import c.b.d.c_2;
import c.b.d.g_2;

import java.util.concurrent.Callable;

final class CreditsAvailabilityCheck<V> implements Callable {

    public final ae<Boolean> check() {
        // The deprecation flag is paired with canAffordPowerUp by CreditsOrDeprecatedCombiner, and
        // false is supplied as the default result.
        ae result = this.enabled.isCreditsDeprecated().flatMap((g_2)new CreditsAvailabilityMapper(this), (c_2)CreditsOrDeprecatedCombiner.INSTANCE).single(false);
        return result;
    }

    @Override
    public Object call() {
        return this.check();
    }

    final IsSecondChanceVersionTwoEnabled enabled;

    CreditsAvailabilityCheck(IsSecondChanceVersionTwoEnabled enabled) {
        this.enabled = enabled;
    }
}
