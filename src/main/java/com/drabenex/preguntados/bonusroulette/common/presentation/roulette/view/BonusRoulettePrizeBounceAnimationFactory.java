package com.drabenex.preguntados.bonusroulette.common.presentation.roulette.view;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BonusRoulettePrizeBounceAnimationFactory {

    /**
     * Returns one AnimationSet built from three scale steps that share an accelerate-decelerate
     * interpolator. The callback fires when the last step ends. Timeline: scale up 1.0 to 1.4 from
     * 0 to 250 ms, then scale down by 0.75/1.4 (about 0.536) from 250 to 400 ms, then settle by
     * 1/0.75 (about 1.333) from 400 to 500 ms.
     */
    public final Animation create(final Function0<Unit> onAnimationFinished) {

        // Passing true makes every child use the set's interpolator, which is assigned below.
        final AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(createScaleUpAnimation());
        animationSet.addAnimation(createScaleDownAnimation());
        // The child transforms multiply: 1.4 × 0.536 ≈ 0.75, then 0.75 × 1.333 ≈ 1.0. The view
        // therefore ends at its original size. Changing any one factor without the others leaves
        // it scaled when the animation finishes.
        animationSet.addAnimation(createSettleAnimation(onAnimationFinished));
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());

        return animationSet;
    }

    private final Animation.AnimationListener createEndListener(
            Function0<Unit> onAnimationEnd

    ) {
        return new AnimationEndListener(onAnimationEnd);
    }

    /**
     * The same factor applies on both axes, so the view scales evenly. startOffset delays the step
     * within the set, which is how the three steps run one after another instead of together.
     */
    private final ScaleAnimation createScaleAnimation(
            float from,
            float to,
            final long duration,
            final long startOffset
    ) {

        // Scales around the view's center (pivot type 1 = relative to self)
        final ScaleAnimation animation = new ScaleAnimation(
                from,
                to,
                from,
                to,
                1,
                0.5F,
                1,
                0.5F
        );
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        return animation;
    }

    private final ScaleAnimation createScaleDownAnimation() {
        // Dividing by the peak makes the combined scale land on 0.75 while the 1.4 from the first
        // step still applies.
        return this.createScaleAnimation(1.0F, 0.75F / 1.4F, 150, 250);
    }

    private final ScaleAnimation createScaleUpAnimation() {
        return this.createScaleAnimation(1.0F, 1.4F, 250, 0);
    }

    private final ScaleAnimation createSettleAnimation(
            Function0<Unit> onAnimationEnd
    ) {

        // Starts at 400 ms, after the other two steps finish, so its listener is the last event in
        // the bounce.
        final ScaleAnimation animation = this.createScaleAnimation(1.0F, 1.0F / 0.75F, 100, 400);
        final Animation.AnimationListener listener = this.createEndListener(onAnimationEnd);
        animation.setAnimationListener(listener);
        return animation;
    }
}
