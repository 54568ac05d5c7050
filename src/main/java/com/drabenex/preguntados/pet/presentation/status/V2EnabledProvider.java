/*
 * A zero-argument function whose invoke returns PetModule.isV2Enabled() boxed; JsonAnimationFinder
 * hands INSTANCE to LazyKt.lazy, so the flag is read once per process.
 */
package com.drabenex.preguntados.pet.presentation.status;

import com.drabenex.preguntados.pet.PetModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class V2EnabledProvider extends Lambda implements Function0 {

    public final static V2EnabledProvider INSTANCE = new V2EnabledProvider();

    V2EnabledProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Autoboxing turns the boolean into the Object that Function0 requires.
        return isV2Enabled();
    }

    public final boolean isV2Enabled() {
        return PetModule.isV2Enabled();
    }
}
