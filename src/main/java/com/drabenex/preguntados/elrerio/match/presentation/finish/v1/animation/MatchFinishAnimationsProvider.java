/*
 * Builds the entrance animation for a result pin: a zoom from five times natural size down to 0.85
 * with a fade-in, then a short bounce back to natural size.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.v1.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public final class MatchFinishAnimationsProvider {

    public static final MatchFinishAnimationsProvider INSTANCE = new MatchFinishAnimationsProvider();

    private MatchFinishAnimationsProvider() {
    }

    public final Animation createPinAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(5f, 0.85f, 5f, 0.85f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnimation.setDuration(400);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(scaleAnimation.getDuration());
        ScaleAnimation festScaleAnimation = new ScaleAnimation(1f, 1f / 0.85f, 1f, 1f / 0.85f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // Begins once the first scale ends (offset 0 + 400 = 400 ms) and runs 100 ms; the set
        // multiplies child scales, so 0.85 × (1 / 0.85) finishes at 1.0.
        festScaleAnimation.setStartOffset(scaleAnimation.getDuration() +
                scaleAnimation.getStartOffset());
        festScaleAnimation.setDuration(100);
        // true makes the accelerate-decelerate interpolator set below apply to all three children;
        // fillAfter keeps the final frame instead of snapping back.
        AnimationSet pinResultAnimationSet = new AnimationSet(true);
        pinResultAnimationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        pinResultAnimationSet.setFillAfter(true);
        pinResultAnimationSet.addAnimation(scaleAnimation);
        pinResultAnimationSet.addAnimation(alpha);
        pinResultAnimationSet.addAnimation(festScaleAnimation);
        return pinResultAnimationSet;
    }

}
