/*
 * Singleton factory of vertical slide animations for a bar, where appearing and disappearing share
 * one builder with identical timing.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v2.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class BarAnimationsProvider {
    public static final BarAnimationsProvider INSTANCE = new BarAnimationsProvider();

    private BarAnimationsProvider() {}

    // Vertical slide; all deltas are relative to the view's own size
    private final Animation createSlideAnimation(float fromYDelta, float toYDelta) {
        // Each type of 1 is Animation.RELATIVE_TO_SELF, so the X delta stays 0 and the Y deltas
        // are multiples of the view's height; for example, 1.0f means one full height down.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, fromYDelta, 1, toYDelta);
        translateAnimation.setDuration(250L);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Keeping the end state makes a bar that slid out stay hidden instead of snapping back.
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    public final Animation createAppearAnimation() {
        // Starts one full height below its place and slides up into it.
        return createSlideAnimation(1.0f, 0.0f);
    }

    public final Animation createDisappearAnimation() {
        return createSlideAnimation(0.0f, 1.0f);
    }
}
