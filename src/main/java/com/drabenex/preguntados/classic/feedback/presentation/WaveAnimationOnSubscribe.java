/*
 * Wraps one play of the wave animation as a Completable, so callers can wait for it in an Rx
 * chain.
 */
package com.drabenex.preguntados.classic.feedback.presentation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import android.view.View;
import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Shows the wave and plays it; completes when it ends.
 */
final class WaveAnimationOnSubscribe implements CompletableOnSubscribe {
    private final LottieAnimationView waveAnimationView;

    WaveAnimationOnSubscribe(LottieAnimationView waveAnimationView) {
        this.waveAnimationView = waveAnimationView;
    }

    @Override
    public void subscribe(final CompletableEmitter emitter) {
        waveAnimationView.setVisibility(View.VISIBLE);
        waveAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener removes itself, so a later play does not complete this emitter
                // again.
                waveAnimationView.removeAnimatorListener(this);
                emitter.onComplete();
            }
        });
        // Played only after the listener is added, so the end is never missed.
        waveAnimationView.playAnimation();
    }
}
