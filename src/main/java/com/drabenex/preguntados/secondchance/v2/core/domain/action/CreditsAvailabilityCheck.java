/*
 * Builds the credits step of IsSecondChanceVersionTwoEnabled when Single.defer subscribes it. It
 * reads the credits-deprecated toggle, pairs it with canAffordPowerUp and reduces the two to one
 * Boolean through CreditsOrDeprecatedCombiner.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

final class CreditsAvailabilityCheck<V> implements Callable {

    public final Single<Boolean> check() {
        // single(false) gives false when no pair is produced and fails if more than one is
        // produced.
        Single result = this.enabled.isCreditsDeprecated().flatMap((Function)new CreditsAvailabilityMapper(this), (BiFunction)CreditsOrDeprecatedCombiner.INSTANCE).single(false);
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
