/*
 * Builds view animations for gacha cards: a matched flip-out and flip-in that combine a small
 * Y-axis turn, a horizontal squeeze and a partial fade, a fast fade-in for equipping, and a brief
 * flash in and out for super cards. Every call returns a new instance.
 */
package com.drabenex.preguntados.gacha.card.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

public class GachaCardAnimationFactory {
    public static Animation createCardFlipInAnimation() {
        // Passing true makes the rotation, scale and fade share the set's interpolator, so they
        // advance together over one 375 ms timeline.
        AnimationSet cardAppearAnimSet = new AnimationSet(true);

        cardAppearAnimSet.addAnimation(new Rotate3dAnimation(-10.0f, 0.0f));

        // Width grows from 0 to full while height only grows from 85% to full, both around the
        // card's centre, so the card seems to open from edge-on.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.0f, 1.0f, 0.85f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cardAppearAnimSet.addAnimation(scaleAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.45f, 1.0f);
        cardAppearAnimSet.addAnimation(alphaAnimation);

        cardAppearAnimSet.setDuration(375);
        cardAppearAnimSet.setFillAfter(true);
        // The offset equals the flip-out duration, so if both are started together, this one
        // begins just as the other ends.
        cardAppearAnimSet.setStartOffset(375);

        return cardAppearAnimSet;
    }

    public static Animation createCardFlipOutAnimation() {
        AnimationSet cardDisappearAnimSet = new AnimationSet(true);
        // Mirrors the flip-in: it turns from 0 to 10 degrees, squeezes the width to 0 and fades to
        // 45%, and the fill keeps the card in that end state.
        cardDisappearAnimSet.addAnimation(new Rotate3dAnimation(0.0f, 10.0f));

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.0f, 1.0f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cardDisappearAnimSet.addAnimation(scaleAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.45f);
        cardDisappearAnimSet.addAnimation(alphaAnimation);

        cardDisappearAnimSet.setDuration(375);
        cardDisappearAnimSet.setFillAfter(true);

        return cardDisappearAnimSet;
    }

    public static Animation createCardEquipAnimation() {
        AlphaAnimation cardEquipNewFragment = new AlphaAnimation(0.0f, 1.0f);
        cardEquipNewFragment.setDuration(1750);
        // Returns 1.75 times the elapsed fraction, so the fade is full at about 57% of the 1750 ms
        // (1000 ms), and the value keeps climbing past 1 after that.
        cardEquipNewFragment.setInterpolator(new Interpolator() {
            private final static float BASE_READER = 1000.0f;
            private final static float CORRECTION_FACTOR = 1750.0f;
            @Override
            public float getInterpolation(float input) {
                return CORRECTION_FACTOR * input / BASE_READER;
            }
        });
        return cardEquipNewFragment;
    }

    public static Animation createSuperCardFlashAlphaInAnimation() {
        AlphaAnimation alphaInAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaInAnimation.setDuration(250);
        alphaInAnimation.setFillAfter(true);
        return alphaInAnimation;
    }

    public static Animation createSuperCardFlashAlphaOutAnimation() {
        AlphaAnimation alphaOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        // Starting at 300 ms, 50 ms after the 250 ms fade-in ends, this clears the flash by 500 ms
        // when both are started together.
        alphaOutAnimation.setStartOffset(300);
        alphaOutAnimation.setDuration(200);
        alphaOutAnimation.setFillAfter(true);
        return alphaOutAnimation;
    }
}
