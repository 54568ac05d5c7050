/*
 * Builds the view animations for gacha cards: a paired flip out and flip in, each mixing a Y-axis
 * turn, a horizontal squash and a fade, plus two alpha flashes and a slower equip fade. Each call
 * returns a new Animation, so callers never share one instance between views. The flip-in waits
 * 375 ms, the whole length of the flip-out, so starting both together shows the new face as the
 * old one closes.
 */
package com.drabenex.preguntados.ui.gacha.card.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class GachaCardAnimationFactory {
    public static Animation createCardFlipInAnimation() {
        // true makes the children share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        Animation rotate3dAnimation = new Rotate3dAnimation(-10, 0);
        // Width grows 0 to 1 while height only goes 0.85 to 1, both about the view's center, so
        // the card seems to turn from edge-on to face.
        Animation scaleAnimation = new ScaleAnimation(
                0, 1,
                0.85f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        Animation alphaAnimation = new AlphaAnimation(0.45f, 1);

        animationSet.addAnimation(rotate3dAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);


        long duration = 375;

        // Setting the set's duration applies it to the children, so all three run over the same
        // 375 ms.
        animationSet.setDuration(duration);
        // Keeps the final frame after the end instead of snapping back to the view's own state.
        animationSet.setFillAfter(true);
        // Delays this half until a flip-out started at the same moment has ended.
        animationSet.setStartOffset(duration);

        return animationSet;
    }

    public static Animation createCardFlipOutAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        // Ends at +10 degrees while the flip-in starts at -10, so together the turn reads as one
        // motion through edge-on.
        Animation rotate3dAnimation = new Rotate3dAnimation(0, 10);
        Animation scaleAnimation = new ScaleAnimation(
                1, 0,
                1, 0.85f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        Animation alphaAnimation = new AlphaAnimation(1, 0.45f);

        animationSet.addAnimation(rotate3dAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);


        long duration = 375;

        animationSet.setDuration(duration);
        // No start offset: this half plays first.
        animationSet.setFillAfter(true);

        return animationSet;
    }

    /**
     * Fades in over 250 ms and holds full alpha afterwards.
     */
    public static Animation createSuperCardFlashAlphaInAnimation() {
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        long duration = 250;
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    public static Animation createSuperCardFlashAlphaOutAnimation() {
        Animation alphaAnimation = new AlphaAnimation(1, 0);

        // Waits 300 ms, then fades over 200 ms, ending at 500 ms; started with the flash-in, it
        // begins 50 ms after that one reaches full alpha.
        long startOffset = 300;
        long duration = 200;

        alphaAnimation.setStartOffset(startOffset);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    /**
     * Alpha 0 to 1 over 1750 ms, shaped by the equip interpolator. Without fillAfter the view goes
     * back to its own alpha when it ends.
     */
    public static Animation createCardEquipAnimation(){
        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        long duration = 1750;
        alphaAnimation.setDuration(duration);
        // Runs 1750/1000 times faster than linear time: the alpha is full at the first 4/7 of the duration.
        alphaAnimation.setInterpolator(input -> 1750.0f * input / 1000.0f);
        return alphaAnimation;
    }
}
