/*
 * Configures the fullscreen ad space that the image-selection fragment loads. When invoked on a
 * FullscreenAdSpaceConfigurator, it sets the custom interstitial tracking properties from
 * InterstitialTrackingProperties.elrerio(). It holds no state, so one INSTANCE is shared by every
 * caller, and invoke casts its argument and returns Unit.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1;

import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InterstitialConfigurator extends Lambda implements Function1 {
   public static final InterstitialConfigurator INSTANCE = new InterstitialConfigurator();

   InterstitialConfigurator() {
      super(1);
   }

   public final void configure(FullscreenAdSpaceConfigurator $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      $receiver.setCustomTrackingProperties(InterstitialTrackingProperties.elrerio());
   }

   @Override
   public Object invoke(Object o) {
      configure((FullscreenAdSpaceConfigurator) o);
      return Unit.INSTANCE;
   }
}
