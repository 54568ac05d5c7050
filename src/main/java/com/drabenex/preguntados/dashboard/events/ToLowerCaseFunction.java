/*
 * Wraps String lower-casing as a one-argument Kotlin function reference, so the shared INSTANCE
 * can be passed wherever a Function1 is expected; the metadata methods describe it to Kotlin
 * reflection.
 */
package com.drabenex.preguntados.dashboard.events;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.text.StringsKt;

final class ToLowerCaseFunction extends FunctionReference implements Function1 {
    public static final ToLowerCaseFunction INSTANCE;

    @Override
    public final Object invoke(Object text) {
        String value = (String) text;
        // String.toLowerCase() with no argument follows the default locale, so results can differ
        // by device language.
        return value.toLowerCase();
    }

    ToLowerCaseFunction() {
        // The arity of 1 matches invoke taking exactly one argument.
        super(1);
    }

    @Override
    public final String getName() {
        return "toLowerCase";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(StringsKt.class, "preguntados_googlePlayProRelease");
    }

    @Override
    public final String getSignature() {
        return "toLowerCase(Ljava/lang/String;)Ljava/lang/String;";
    }

    static {
        ToLowerCaseFunction function = new ToLowerCaseFunction();
        INSTANCE = function;
    }
}
