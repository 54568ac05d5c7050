/*
 * Bridges an Android Animator into an RxJava Completable so that animation timing can be chained
 * with other reactive steps.
 */
package com.drabenex.preguntados.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationsExtensionsKt {
    // Starts the animation on subscribe, completes when it ends and cancels it on dispose.
    public static final Completable toCompletable(final Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "$this$toCompletable");
        // Each subscription adds its own end listener, removed when it ends or is disposed, and
        // calls start() again, which restarts the animation.
        Completable c = Completable.create(new CompletableOnSubscribe() {
            public final void subscribe(final CompletableEmitter emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                // The listener removes itself when the animation ends, so a reused animator does
                // not pile up listeners or signal emitters that have already completed.
                final AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        animator.removeListener(this);
                        emitter.onComplete();
                    }
                };
                animator.addListener(listener);
                // Runs when the emitter terminates or the subscription is disposed, detaching this
                // subscription's listener.
                emitter.setCancellable(new Cancellable() {
                    public void cancel() {
                        animator.removeListener(listener);
                    }
                });
            }
        }).doOnSubscribe((Consumer<? super Disposable>) new Consumer<Disposable>() {
            // Runs when the downstream receives its Disposable, which in Completable.create comes
            // before the subscribe body that adds the end listener.
            public final void accept(Disposable it) {
                animator.start();
            }
        }).doOnDispose(new Action() {
            public final void run() {
                // Disposing stops the animator, so an animation whose subscriber has gone away
                // does not keep playing.
                animator.cancel();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(c, "Completable.create { emi\u2026.doOnDispose { cancel() }");
        return c;
    }
}
