/*
 * Function object that flips a Boolean. It carries Kotlin reflection metadata naming it as
 * Boolean's not(), so it can stand where a function reference is expected.
 */
package com.drabenex.preguntados.noregister.domain.action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class BooleanNegator extends FunctionReference implements Function1 {
    public static final BooleanNegator INSTANCE = new BooleanNegator();

    BooleanNegator() {
        // Arity 1: the function takes exactly one argument.
        super(1);
    }

    @Override
    public final String getName() {
        return "not";
    }

    @Override
    public final KDeclarationContainer getOwner() {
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
        // Unboxes the argument, so a null or non-Boolean input throws instead of being negated;
        // for example, true becomes false.
        return Boolean.valueOf(negate(((Boolean) value).booleanValue()));
    }
}
