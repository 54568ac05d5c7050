/*
 * Wraps a MaybeEmitter's onError as a one-argument Kotlin function, so code that takes a Function1
 * can push a Throwable into the emitter. The getters report the referenced method's name, owner
 * class and JVM signature. invoke casts its argument to Throwable, rejects null, forwards it to
 * the emitter and returns Unit.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure;

import io.reactivex.MaybeEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Function reference to the emitter's onError
final class FirebaseDynamicLinksService$EmitterOnErrorReference extends FunctionReference implements Function1 {
    FirebaseDynamicLinksService$EmitterOnErrorReference(MaybeEmitter emitter) {
        super(1, emitter);
    }


    @Override
    public final String getName() {
        return "onError";
    }


    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MaybeEmitter.class);
    }


    @Override
    public final String getSignature() {
        return "onError(Ljava/lang/Throwable;)V";
    }

    @Override
    public Object invoke(Object o) {
        // A non-Throwable argument fails with ClassCastException here, before the emitter is
        // reached.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "p1");
        ((MaybeEmitter) receiver).onError(error);
    }
}
