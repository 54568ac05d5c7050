/*
 * A zero-argument function whose invoke returns PetModule.isCustomizationEnabled() as a boxed
 * Boolean; PetAnimationView passes the shared INSTANCE to LazyKt.lazy so each view reads the flag
 * once.
 */
package com.drabenex.preguntados.pet.presentation.animation;

import com.drabenex.preguntados.pet.PetModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CustomizationEnabledProvider extends Lambda implements Function0 {

    public final static CustomizationEnabledProvider INSTANCE = new CustomizationEnabledProvider();

    CustomizationEnabledProvider() {
        // Declares arity zero to the Kotlin Lambda base.
        super(0);
    }

    @Override
    public Object invoke() {
        return isCustomizationEnabled();
    }

    public final boolean isCustomizationEnabled() {
        return PetModule.isCustomizationEnabled();
    }
}
