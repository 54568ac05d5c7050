/*
 * Builds the pin animation for the match finish screen as one animation set of three parts that
 * share an accelerate-decelerate interpolator.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.animation;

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
        // Shrinks from five times the view's size to 85%, pivoting on the view's center.
        Animation scaleIn = new ScaleAnimation(5f, 0.85f, 5f, 0.85f,
                Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);
        scaleIn.setDuration(400);
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        // Matching the shrink's duration makes the pin fully opaque just as the shrink ends.
        fadeIn.setDuration(scaleIn.getDuration());
        // Grows by 1/0.85 (about 1.176) after the shrink, so the end scale is 0.85 × 1.176 ≈ 1 and
        // the pin settles at its natural size.
        Animation stabilityScale = new ScaleAnimation(1f, 1f / 0.85f, 1f, 1f / 0.85f,
                Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);
        stabilityScale.setStartOffset(scaleIn.getDuration());
        stabilityScale.setDuration(100);
        Animation resultAnimation = new AnimationSet(true);
        resultAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        resultAnimation.setFillAfter(true);
        // The set waits 1000 ms and then runs for 500 ms: a 400 ms shrink with fade, then a 100 ms
        // settle. Fill-after keeps the final frame on screen.
        resultAnimation.setStartOffset(1000);
        ((AnimationSet)resultAnimation).addAnimation(scaleIn);
        ((AnimationSet)resultAnimation).addAnimation(fadeIn);
        ((AnimationSet)resultAnimation).addAnimation(stabilityScale);
        return resultAnimation;
    }
}
