/*
 * Resolves the 16dp distance dimension to whole pixels as a zero-argument Kotlin function, so a
 * lazy holder computes it once on first use; invoke boxes the int to fit the generic interface.
 */
package com.drabenex.preguntados.ranking.v2.presentation.customviews;

import android.content.Context;

import com.drabenex.preguntados.ranking.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PaddingProvider extends Lambda implements Function0 {
   final Context context;

   public final int getPaddingPixels() {
      return this.context.getResources().getDimensionPixelSize(R.dimen.distance_16dp);
   }

   PaddingProvider(Context context) {
      super(0);
      this.context = context;
   }

   @Override
   public Object invoke() {
      return this.getPaddingPixels();
   }
}
