/*
 * Wraps one play of a Lottie animation as a Completable that completes when the animation ends, so
 * callers can wait for it in an Rx chain.
 */
package com.drabenex.preguntados.classic.feedback.presentation.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Plays the animation on subscription and completes when it ends.
 */
final class PlayAnimationOnSubscribe implements CompletableOnSubscribe {
    private final LottieAnimationView animationView;

    PlayAnimationOnSubscribe(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public void subscribe(final CompletableEmitter emitter) {
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the listener keeps a later play from completing this emitter again.
                animationView.removeAnimatorListener(this);
                emitter.onComplete();
            }
        });
        // Started only after the listener is in place, so the end is not missed.
        animationView.playAnimation();
    }
}
