package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Forwards a config to GetSecondChanceTag.toValidSecondChanceTagOrEmpty. getName() and
 * getSignature() return that method's name and signature strings, so they must be updated if the
 * method is renamed or its parameters change.
 */
final class ToValidTagFunction extends FunctionReference implements Function1 {
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(GetSecondChanceTag.class);
    }

    ToValidTagFunction(GetSecondChanceTag tag) {
        super(1, tag);
    }

    @Override
    public final String getName() {
        return "toValidSecondChanceTagOrEmpty";
    }

    @Override
    public final String getSignature() {
        return "toValidSecondChanceTagOrEmpty(Lcom/drabenex/preguntados/config/domain/PreguntadosAppConfig;)Ljava/lang/String;";
    }

    @Override
    public final Object invoke(Object appConfig) {
        Intrinsics.checkParameterIsNotNull(appConfig, "p1");
        return ((GetSecondChanceTag)this.receiver).toValidSecondChanceTagOrEmpty((PreguntadosAppConfig)appConfig);
    }
}
