/*
 * Swings two light views back and forth in mirrored directions around their bottom centers,
 * repeating until stopped. run() first sets each pivot from the view's measured size, then starts
 * one AnimatorSet that holds both rotations. The set is kept so that stop(), or a later run(), can
 * cancel it.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.annimon.stream.Optional;

public class LightsAnimation {

    private final View leftLight;
    private final View rightLight;
    /**
     * Holds the set last started. It is empty until the first run, and stop() leaves it in place.
     */
    private Optional<AnimatorSet> runningAnimation;

    public LightsAnimation(View leftLight, View rightLight) {
        this.leftLight = leftLight;
        this.rightLight = rightLight;
        runningAnimation = Optional.empty();
    }

    public void run() {
        resetPivots();
        startAnimations();
    }

    public void stop() {
        runningAnimation.ifPresent(AnimatorSet::cancel);
    }

    private void startAnimations() {
        // Cancels any previous set, so repeated run() calls never stack two endless rotations on
        // the same views.
        stop();
        ObjectAnimator leftLightAnimator = createRotation(leftLight, 5, -5);
        ObjectAnimator rightLightAnimator = createRotation(rightLight, -5, 5);
        AnimatorSet animatorSet = new AnimatorSet();
        runningAnimation = Optional.of(animatorSet);
        // The duration applies to each child. One sweep from +5 to -5 degrees takes 1000 ms, so a
        // full back-and-forth cycle under REVERSE takes 2000 ms.
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(leftLightAnimator, rightLightAnimator);
        animatorSet.start();
    }

    private ObjectAnimator createRotation(View view, int fromDegrees, int toDegrees) {
        final ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", fromDegrees, toDegrees);
        // With REVERSE the rotation plays from→to, then to→from, forever. Only cancel ends it.
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotate.setRepeatMode(ValueAnimator.REVERSE);
        return rotate;
    }

    private void resetPivots() {
        setPivot(leftLight);
        setPivot(rightLight);
    }

    // Lights swing around their bottom center
    private void setPivot(View view) {
        // Integer division: a view 41 px wide by 120 px tall pivots at (20, 120). Before the view
        // is measured both sizes are 0, which puts the pivot at its top-left corner.
        view.setPivotX(view.getMeasuredWidth() / 2);
        view.setPivotY(view.getMeasuredHeight());
    }

}
