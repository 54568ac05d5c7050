package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Negates the toggle result for the first step of invoke(). getName() and getSignature() return
 * notEnabled's name and signature strings and must change if that method is renamed.
 */
final class EnabledInverter extends FunctionReference implements Function1 {

    public final boolean notEnabled(boolean notWantedEnabled) {
        return ((IsSecondChanceVersionTwoEnabled)this.receiver).notEnabled(notWantedEnabled);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(IsSecondChanceVersionTwoEnabled.class);
    }

    @Override
    public final String getName() {
        return "notEnabled";
    }

    @Override
    public final String getSignature() {
        return "notEnabled(Z)Z";
    }

    EnabledInverter(IsSecondChanceVersionTwoEnabled enabled) {
        super(1, enabled);
    }

    @Override
    public Object invoke(Object notWantedEnabled) {
        return Boolean.valueOf(this.notEnabled(((Boolean)notWantedEnabled).booleanValue()));
    }
}
