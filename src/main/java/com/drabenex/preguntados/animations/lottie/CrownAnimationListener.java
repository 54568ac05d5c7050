/*
 * Receives the crown composition once Lottie finishes loading it and stores it, wrapped in a
 * LottieAnimation, as the shared earned-crown animation.
 */
package com.drabenex.preguntados.animations.lottie;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

final class CrownAnimationListener<T> implements LottieListener<LottieComposition> {
    /**
     * One shared instance serves every load, since the listener keeps no state of its own.
     */
    public static final CrownAnimationListener INSTANCE = new CrownAnimationListener<>();

    CrownAnimationListener() {
    }

    @Override
    public final void onResult(LottieComposition composition) {
        LottieAnimations.Companion.setEarnedCrown(new LottieAnimation(composition, null, 2, null));
    }
}
