/*
 * Supplies a new InterstitialProvider, the type from the ads interstitial package, on each create
 * call; the INSTANCE object carries no state.
 */
package com.drabenex.preguntados.ads.v2.providers;

import com.drabenex.ads.interstitial.InterstitialProvider;

import org.jetbrains.annotations.NotNull;

public final class InterstitialProviderFactory {

    private InterstitialProviderFactory() { /*objeto singleton*/ }

    public static final InterstitialProviderFactory INSTANCE = new InterstitialProviderFactory();

    @NotNull
    public static final InterstitialProvider create() {
        return new InterstitialProviderPro();
    }

}
