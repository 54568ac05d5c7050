/*
 * Builds Android property animators for a view: one fades its alpha between two values, the other
 * scales it between two values by playing an X and a Y animator at once in an AnimatorSet. Neither
 * method sets a duration or starts the animator, so callers do both, as RibbonView does with the
 * alpha one. The constructor is private, so the shared INSTANCE is the only instance.
 */
package com.drabenex.preguntados.classic.feedback.presentation.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class Animations {

    public static final Animations INSTANCE = new Animations();

    private Animations() {
    }

    public final Animator createAlphaAnimator(View view, float initialValue, float finalValue) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, initialValue, finalValue);
        Intrinsics.checkExpressionValueIsNotNull(animator, "ObjectAnimator.ofFloat(v\u2026initialValue, finalValue)");
        return animator;
    }

    public final Animator createScaleAnimator(View view, float initialValue, float finalValue) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        // Both axes get the same start and end values, so the view always scales uniformly.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, initialValue, finalValue);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, initialValue, finalValue);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        return animatorSet;
    }
}
