/*
 * Maps the credits-deprecated flag to the affordability stream for CreditsAvailabilityCheck. The
 * flag value is ignored, so affordability is looked up whether or not credits are deprecated, and
 * CreditsOrDeprecatedCombiner merges the two afterwards.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

final class CreditsAvailabilityMapper<T, R> implements Function {

    public final Observable<Boolean> map(Boolean it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return this.parent.enabled.canAffordPowerUp();
    }

    @Override
    public Object apply(Object o) {
        return this.map((Boolean)o);
    }

    final CreditsAvailabilityCheck parent;

    CreditsAvailabilityMapper(CreditsAvailabilityCheck parent) {
        this.parent = parent;
    }
}
