/*
 * A Kotlin function-reference object for Boolean.not, used as a one-argument function that flips a
 * Boolean. getName, getOwner and getSignature supply reflection metadata, while invoke unboxes the
 * argument, negates it and boxes the result.
 */
package com.drabenex.preguntados.noregister.domain.action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class TryRandomLogin$NotFunction extends FunctionReference implements Function1 {
    public static final TryRandomLogin$NotFunction INSTANCE = new TryRandomLogin$NotFunction();

    @Override
    public final String getName() {
        return "not";
    }

    TryRandomLogin$NotFunction() {
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        // The owner is the Kotlin class for the primitive boolean type, the type that declares
        // not.
        return Reflection.getOrCreateKotlinClass(Boolean.TYPE);
    }

    @Override
    public final String getSignature() {
        return "not()Z";
    }

    public final boolean negate(boolean value) {
        return !value;
    }

    @Override
    public Object invoke(Object value) {
        // The argument must be a non-null Boolean. Any other object fails the cast, and null fails
        // on unboxing.
        return Boolean.valueOf(negate(((Boolean) value).booleanValue()));
    }
}
