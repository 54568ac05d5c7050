/*
 * Supplies vertical slide animations for a reaction bar through one shared instance: a private
 * helper builds a 250 ms eased translation measured in the view's own heights, and two public
 * methods choose its direction.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v2.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class ReactionBarAnimationsProvider {

    public static final ReactionBarAnimationsProvider INSTANCE = new ReactionBarAnimationsProvider();
    
    private ReactionBarAnimationsProvider() {}

    private Animation createTranslateAnimation(float fromYValue, float toYValue) {
        final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromYValue, Animation.RELATIVE_TO_SELF, toYValue);
        animation.setDuration(250);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Holds the final offset once done, so a hidden bar stays shifted down instead of snapping
        // back.
        animation.setFillAfter(true);
        return animation;
    }

    public Animation createAppearAnimation() {
        return createTranslateAnimation(1f, 0f);
    }

    public Animation createDisappearAnimation() {
        return createTranslateAnimation(0f, 1f);
    }
}
