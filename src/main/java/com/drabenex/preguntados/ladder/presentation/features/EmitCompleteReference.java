/*
 * Function0 bound to a CompletableEmitter; its invoke calls onComplete on that emitter. It is
 * passed as an animation end callback, so finishing the animation completes the Completable.
 * getName, getOwner and getSignature describe onComplete on CompletableEmitter for Kotlin's
 * function-reference reflection.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import io.reactivex.CompletableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class EmitCompleteReference extends FunctionReference implements Function0 {
    EmitCompleteReference(CompletableEmitter emitter) {
        // Arity 0. The emitter becomes the bound receiver that emitComplete casts back.
        super(0, emitter);
    }

    public final void emitComplete() {
        ((CompletableEmitter) this.receiver).onComplete();
    }

    @Override
    public final String getName() {
        return "onComplete";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CompletableEmitter.class);
    }

    @Override
    public final String getSignature() {
        return "onComplete()V";
    }

    @Override
    public Object invoke() {
        emitComplete();
        return Unit.INSTANCE;
    }
}
