/*
 * Builds the view animations for single-mode gameplay: an answer pop-in and slide-out, a
 * three-step rotation shake, a bounce-then-fade result, and a slide-up entrance. Each method
 * creates new Animation objects on every call, with timings taken from the private duration
 * constants. Multi-step effects are AnimationSets built with shareInterpolator false, so each
 * child keeps its own interpolator. In those sets, each later child is delayed by a start offset
 * equal to the end of the one before it.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import kotlin.jvm.internal.Intrinsics;

public final class PreguntadosAnimations {

    /**
     * Single shared instance; the private constructor prevents creating others.
     */
    public static final PreguntadosAnimations INSTANCE;
    static {
        INSTANCE = new PreguntadosAnimations();
    }

    private static final int SLIDE_BOTTOM_DURATION = 150;
    private static final int FADE_OUT_RESULT_DURATION = 300;
    private static final int ANSWER_IN_DURATION = 350;
    private static final int ANSWER_OUT_DURATION = 150;

    private PreguntadosAnimations() {
    }

    public final Animation getAnswerAnimationIn() {
        // Enlarge during 71% of the total duration, then shrink during the remaining 29%
        long enlargeDuration = (ANSWER_IN_DURATION * 71) / 100;
        // Scales from nothing up to 110% around the view's centre; the second step then scales
        // from 110% down to 90%.
        Animation enlarge = new ScaleAnimation(0.0F, 1.1F, 0.0F, 1.1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // With ANSWER_IN_DURATION at 350, integer math gives 350*71/100 = 248 ms here and
        // 350*29/100 = 101 ms for the shrink, so the whole pop lasts 349 ms.
        enlarge.setDuration(enlargeDuration);
        enlarge.setInterpolator(new DecelerateInterpolator());
        enlarge.setFillAfter(true);
        Animation shink = new ScaleAnimation(1.1F, 0.9F, 1.1F, 0.9F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        shink.setDuration((ANSWER_IN_DURATION * 29) / 100);
        // The shrink begins where the enlarge ends (0 + 248 = 248 ms), and fillAfter leaves the
        // view at 90% afterwards.
        shink.setStartOffset(enlarge.getStartOffset() + enlarge.getDuration());
        shink.setInterpolator(new DecelerateInterpolator());
        shink.setFillAfter(true);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(enlarge);
        animation.addAnimation(shink);
        return animation;
    }

    public final Animation getAnswerAnimationOut() {
        // Moves the view left by 1.5 times its own width over 150 ms at constant speed; fillAfter
        // leaves it where it ended.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.5F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        animation.setDuration(ANSWER_OUT_DURATION);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Rotates the view about its centre in three 100 ms steps: 0 to -5 degrees (0-100 ms), -5 to 5
     * (100-200 ms), then 5 back to 0 (200-300 ms).
     */
    public final Animation getPowerUpBombAnimation() {
        long time = 100L;
        Animation rotate1 = new RotateAnimation(0.0F, -5.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotate1.setDuration(time);
        Animation rotate2 = new RotateAnimation(-5.0F, 5.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotate2.setStartOffset(rotate1.getStartOffset() + rotate1.getDuration());
        rotate2.setDuration(time);
        Animation rotate3 = new RotateAnimation(5.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotate3.setStartOffset(rotate2.getStartOffset() + rotate2.getDuration());
        rotate3.setDuration(time);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(rotate1);
        animation.addAnimation(rotate2);
        animation.addAnimation(rotate3);
        animation.setFillAfter(true);
        return animation;
    }

    public final Animation getQuestionResultAnimation() {
        Animation bounce = createBounceAnimation(500L);
        Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        long duration = FADE_OUT_RESULT_DURATION;
        fadeOut.setDuration(duration);
        // The bounce runs from 0 to 500 ms, and the fade offset is 0 + 500 + 300 = 800 ms. The
        // result therefore holds at full size for 300 ms, then fades between 800 and 1100 ms.
        fadeOut.setStartOffset(bounce.getStartOffset() + bounce.getDuration() + duration);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(bounce);
        animation.addAnimation(fadeOut);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Scales from zero to full size around the centre with a bouncing interpolator; fillBefore is
     * cleared and fillAfter set, so the final full size persists after it ends.
     */
    private final Animation createBounceAnimation(long duration) {
        Animation bounce = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        bounce.setDuration(duration);
        bounce.setInterpolator(new BounceInterpolator());
        bounce.setFillBefore(false);
        bounce.setFillAfter(true);
        return bounce;
    }

    /**
     * Starts the animation on the given view rather than returning it. The view slides up from one
     * of its own heights below its place to its place, over 150 ms.
     */
    public final void getSlideUpFromBottomAnimation(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);

        animation.setDuration(SLIDE_BOTTOM_DURATION);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationRepeat(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                // Visibility is set only when the slide finishes, not when it starts.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }
        });
        view.startAnimation(animation);
    }
}
