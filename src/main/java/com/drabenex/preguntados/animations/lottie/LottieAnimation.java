/*
 * Immutable pair of a Lottie composition and an optional image path, both final and set once by
 * the two-argument constructor. The four-argument constructor lets callers leave the path out.
 */
package com.drabenex.preguntados.animations.lottie;

import com.airbnb.lottie.LottieComposition;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LottieAnimation {
  private final LottieComposition composition;
  private final String imagePath;

  public LottieAnimation(LottieComposition composition, String imagePath) {
    this.composition = composition;
    this.imagePath = imagePath;
  }

  public final LottieComposition getComposition() {
    return this.composition;
  }

  public final String getImagePath() {
    return this.imagePath;
  }

  // Default-argument constructor: bit 2 of the mask leaves imagePath unset.
  public LottieAnimation(LottieComposition composition, String imagePath, int mask, DefaultConstructorMarker marker) {
    // For example, new LottieAnimation(c, null, 2, null) finds 2 & 2 non-zero and delegates with a
    // null path, while mask 0 keeps the imagePath that was passed in.
    this(composition, (mask & 2) != 0 ? null : imagePath);
  }
}
