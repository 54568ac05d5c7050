/*
 * Lottie success listener, shared through the single INSTANCE, that stores a loaded composition as
 * LottieAnimations' daily bonus coins final reward.
 */
package com.drabenex.preguntados.animations.lottie;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

final class CoinsRewardSuccessHandler<T> implements LottieListener<LottieComposition> {
  public static final CoinsRewardSuccessHandler INSTANCE = new CoinsRewardSuccessHandler<>();

  CoinsRewardSuccessHandler() {
  }

  @Override // com.airbnb.lottie.LottieListener
  public final void onResult(LottieComposition it) {
    // A null composition is ignored, so any animation stored earlier stays in place; mask 2 leaves
    // the wrapper's image path null.
    if (it != null) {
      LottieAnimations.Companion.setDailyBonusCoinsFinalReward(new LottieAnimation(it, null, 2, null));
    }
  }
}
