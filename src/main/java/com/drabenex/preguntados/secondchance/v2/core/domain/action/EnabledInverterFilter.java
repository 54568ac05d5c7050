package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Negates the tag result for the second step of invoke(). The name and signature strings in
 * getName() and getSignature() must stay in line with notEnabled.
 */
final class EnabledInverterFilter extends FunctionReference implements Function1 {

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

    EnabledInverterFilter(IsSecondChanceVersionTwoEnabled enabled) {
        super(1, enabled);
    }

    @Override
    public Object invoke(Object notWantedEnabled) {
        return Boolean.valueOf(this.notEnabled(((Boolean)notWantedEnabled).booleanValue()));
    }
}
