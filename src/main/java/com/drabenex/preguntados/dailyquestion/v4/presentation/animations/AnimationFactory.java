/*
 * Builds view animations: a bouncing pop-in, an endless pulse, a short shake, and a pop-in that
 * keeps spinning. Each call returns a new Animation object, so several views can run the same kind
 * at once without sharing progress. The single INSTANCE has no fields.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.animations;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import org.jetbrains.annotations.NotNull;

public final class AnimationFactory {
    public static final AnimationFactory INSTANCE = new AnimationFactory();

    private AnimationFactory() {
    }

    @NotNull
    public final Animation createBounceAnimation() {
        // Scales from nothing to full size around the view's centre (pivot 0.5, 0.5 relative to
        // itself); fillAfter keeps the view at full size once the bounce ends.
        Animation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(900L);
        anim.setInterpolator(new BounceInterpolator());
        anim.setFillAfter(true);
        return anim;
    }

    @NotNull
    public final Animation createPulsateAnimation() {
        // Grows to 110% and back: with REVERSE and an INFINITE count each 400 ms leg alternates,
        // so one full pulse takes 800 ms and it runs until cancelled.
        Animation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400L);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        return animation;
    }

    @NotNull
    public final Animation createShakeAnimation() {
        // Tilts about the middle of the bottom edge (pivot y 1.0). DelayedSineInterpolator holds
        // it still for the first 40% of the 650 ms, then swings it between -4 and +4 degrees. With
        // the default repeat count of zero it plays once.
        Animation animation = new RotateAnimation(0.0f, 4.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(650L);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(DelayedSineInterpolator.INSTANCE);
        return animation;
    }

    @NotNull
    public final Animation scaledRotationAnimation() {
        Animation scaleUpAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUpAnimation.setDuration(600L);
        scaleUpAnimation.setInterpolator(new LinearInterpolator());
        scaleUpAnimation.setFillAfter(true);
        Animation rotation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setDuration(10000L);
        rotation.setRepeatCount(Animation.INFINITE);
        // AnimationSet(false) lets each child keep its own interpolator; the 600 ms scale-up
        // finishes early while the rotation, one full turn per 10 s, repeats without limit.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(scaleUpAnimation);
        animation.addAnimation(rotation);
        return animation;
    }
}
