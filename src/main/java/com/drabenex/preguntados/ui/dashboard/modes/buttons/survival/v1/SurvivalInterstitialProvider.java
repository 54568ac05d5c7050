/*
 * Wraps the provider returned by the factory, and forwards load, readiness checks and show to it
 * for survival mode. Show wraps the close callback in a listener and tags the show with the
 * survival event, while load always requests the same placement key.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1;

import android.app.Activity;

import com.drabenex.ads.interstitial.tracker.event.InterstitialShowEvent;
import com.drabenex.preguntados.ads.v2.providers.InterstitialProviderFactory;
import com.drabenex.preguntados.survival.v1.core.ads.InterstitialProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SurvivalInterstitialProvider implements InterstitialProvider {
   private final com.drabenex.ads.interstitial.InterstitialProvider interstitialProvider;

   public SurvivalInterstitialProvider() {
      this.interstitialProvider = InterstitialProviderFactory.create();
   }

   @Override
   public boolean isLoaded() {
      return this.interstitialProvider.isLoaded();
   }

   @Override
   public void show(Function0<Unit> closeCallback) {
      // Only a close calls closeCallback, so a failed show leaves it uncalled.
      this.interstitialProvider.show(new SurvivalInterstitialProvider$show$1(closeCallback), InterstitialShowEvent.Companion.survival());
   }

   @Override
   public void load(Activity activity) {
      this.interstitialProvider.load("interstitial_v2", activity);
   }
}
