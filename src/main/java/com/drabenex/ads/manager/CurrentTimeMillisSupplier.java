/*
 * Function object standing for System.currentTimeMillis, handed to the configuration cache as its
 * clock. Its name, owner and signature methods describe that target for Kotlin reflection.
 */
package com.drabenex.ads.manager;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;

final class CurrentTimeMillisSupplier extends FunctionReference implements kotlin.jvm.functions.Function0 {
    public static final CurrentTimeMillisSupplier INSTANCE = new CurrentTimeMillisSupplier();

    @Override
    public Object invoke() {
        // Boxes the primitive millisecond count because Function0.invoke returns Object.
        return Long.valueOf(invoke_2());
    }

    public final long invoke_2() {
        return System.currentTimeMillis();
    }

    CurrentTimeMillisSupplier() {
        super(0);
    }

    @Override
    public final String getName() {
        return "currentTimeMillis";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(System.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor for a method taking no arguments and returning a long.
        return "currentTimeMillis()J";
    }
}
