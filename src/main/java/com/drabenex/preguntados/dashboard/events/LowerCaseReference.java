/*
 * Function object that lower-cases a string; it is used as the last step of mapping place names in
 * toFeatureData.
 */
package com.drabenex.preguntados.dashboard.events;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.text.StringsKt;

final class LowerCaseReference extends FunctionReference implements Function1 {
    public static final LowerCaseReference INSTANCE = new LowerCaseReference();

    @Override
    public final String getName() {
        return "toLowerCase";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        // Reflection metadata only; invoke does not use it.
        return Reflection.getOrCreateKotlinPackage(StringsKt.class, "preguntados_googlePlayProRelease");
    }

    @Override
    public final String getSignature() {
        return "toLowerCase(Ljava/lang/String;)Ljava/lang/String;";
    }

    LowerCaseReference() {
        super(1);
    }

    @Override
    public final Object invoke(Object place) {
        String value = (String) place;
        Intrinsics.checkParameterIsNotNull(value, "p1");
        // toLowerCase() with no argument uses the default locale, so "Dashboard" becomes
        // "dashboard", but results for some letters can vary by device locale.
        String lowerCase = value.toLowerCase();
        Intrinsics.checkExpressionValueIsNotNull(lowerCase, "(this as java.lang.String).toLowerCase()");
        return lowerCase;
    }
}
