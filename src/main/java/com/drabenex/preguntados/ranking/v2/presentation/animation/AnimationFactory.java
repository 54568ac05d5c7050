/*
 * Builds two view animations from one shared instance: a one-off grow-in joined with an endless
 * spin, and an endless pulse. Each call creates new Animation objects, so the results can be
 * started on separate views without sharing state.
 */
package com.drabenex.preguntados.ranking.v2.presentation.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

public final class AnimationFactory {

    public final static AnimationFactory INSTANCE = new AnimationFactory();

    private AnimationFactory(){

    }

    /**
     * The set is built with false, so each child keeps its own linear interpolator. The 600 ms
     * scale from zero to full size about the view's centre runs once and holds its end state,
     * while the 360-degree rotation takes 5000 ms per turn and repeats without end.
     */
    public final Animation scaledRotationAnimation(){
        ScaleAnimation growAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        growAnim.setDuration(600);
        growAnim.setInterpolator(new LinearInterpolator());
        growAnim.setFillAfter(true);

        Animation rotateAnim = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(5000);
        rotateAnim.setRepeatCount(Animation.INFINITE);

        AnimationSet animations = new AnimationSet(false);
        animations.addAnimation(growAnim);
        animations.addAnimation(rotateAnim);

        return animations;
    }

    /**
     * Scales from 1x to 2x about the centre over the given number of milliseconds, then REVERSE
     * plays it back and INFINITE repeats it. With duration 500, each grow-and-shrink cycle takes
     * 1000 ms.
     */
    public final Animation createPulsateAnimation(long duration) {
        ScaleAnimation growAnim = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        growAnim.setDuration(duration);
        growAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        growAnim.setRepeatMode(Animation.REVERSE);
        growAnim.setRepeatCount(Animation.INFINITE);
        growAnim.setFillAfter(true);
        return growAnim;
    }

}
