/*
 * Lottie success listener, shared through the single INSTANCE, that stores each loaded composition
 * as LottieAnimations' earned crown animation.
 */
package com.drabenex.preguntados.animations.lottie;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

final class CrownSuccessHandler<T> implements LottieListener<LottieComposition> {
  public static final CrownSuccessHandler INSTANCE = new CrownSuccessHandler<>();

  CrownSuccessHandler() {
  }

  @Override // com.airbnb.lottie.LottieListener
  public final void onResult(LottieComposition it) {
    LottieAnimations.Companion companion = LottieAnimations.Companion;
    // The composition is wrapped as it arrives, without a null check, and mask 2 leaves the
    // wrapper's image path null.
    companion.setEarnedCrown(new LottieAnimation(it, null, 2, null));
  }
}
