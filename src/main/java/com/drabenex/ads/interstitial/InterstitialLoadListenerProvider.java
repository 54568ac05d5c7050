/*
 * Supplies an interstitial load listener built around a no-argument callback passed in as
 * onInterstitialFailed.
 */
package com.drabenex.ads.interstitial;

import com.drabenex.ads.core.InterstitialAdService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface InterstitialLoadListenerProvider {

    InterstitialAdService.IInterstitialLoadListener provide(Function0<Unit> onInterstitialFailed);

}
