/*
 * Wraps a MaybeEmitter as a Kotlin one-argument function, so a Throwable passed to invoke ends the
 * Maybe with that error. getName, getOwner and getSignature describe the referenced
 * MaybeEmitter.onError for Kotlin reflection.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure;

import io.reactivex.MaybeEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Forwards an error to the wrapped emitter's onError.
final class ErrorEmitter extends FunctionReference implements Function1 {
    ErrorEmitter(MaybeEmitter emitter) {
        // Arity 1; the emitter becomes the bound receiver that invoke(Throwable) calls.
        super(1, emitter);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a Throwable fails this cast with a ClassCastException.
        invoke((Throwable) o);
        return Unit.INSTANCE;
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

    public final void invoke(Throwable error) {
        ((MaybeEmitter) this.receiver).onError(error);
    }
}
