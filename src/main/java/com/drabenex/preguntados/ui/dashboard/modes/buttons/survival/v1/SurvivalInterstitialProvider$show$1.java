/*
 * Adapts an optional close callback to the ad service's show listener, so that closing the
 * interstitial runs the callback.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1;

import com.drabenex.ads.core.InterstitialAdService;

import kotlin.jvm.functions.Function0;

public final class SurvivalInterstitialProvider$show$1 implements InterstitialAdService.IInterstitialShowListener {
   final Function0 closeCallback;

   SurvivalInterstitialProvider$show$1(Function0 closeCallback) {
      this.closeCallback = closeCallback;
   }

   @Override
   public void onClosed() {
      Function0 callback = this.closeCallback;
      // A null callback is accepted, and closing the ad then does nothing.
      if(callback != null) {
         callback.invoke();
      }

   }

   /**
    * Failure and opening are ignored here.
    */
   @Override
   public void onFailed() {
   }

   @Override
   public void onOpened() {
   }
}
