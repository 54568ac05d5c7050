/*
 * Kotlin function reference bound to one CompletableEmitter's onComplete; ComingSoonFeatureView
 * passes it as the bounce-in callback, so invoking it completes that Completable.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import io.reactivex.CompletableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class CompleteEmitterAction extends FunctionReference implements Function0 {
    CompleteEmitterAction(CompletableEmitter emitter) {
        // Arity 0, with the emitter as the bound receiver that completeEmitter reads back.
        super(0, emitter);
    }

    public final void completeEmitter() {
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

    /**
     * JVM descriptor of onComplete, no parameters and a void result; together with name and owner
     * it identifies the referenced member.
     */
    @Override
    public final String getSignature() {
        return "onComplete()V";
    }

    @Override
    // kotlin.jvm.functions.Function0
    public Object invoke() {
        completeEmitter();
        return Unit.INSTANCE;
    }
}
