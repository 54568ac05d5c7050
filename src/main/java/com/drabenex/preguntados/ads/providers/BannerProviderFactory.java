package com.drabenex.preguntados.ads.providers;

import android.app.Activity;

/**
 * Gives single mode v2's activity its banner: a stand-in for the ad service (not rebuilt) that
 * shows none.
 */
public final class BannerProviderFactory {

    private BannerProviderFactory() {
    }

    public static BannerProvider create() {
        return new BannerProvider() {
            @Override
            public void attach(Activity activity) {
            }

            @Override
            public void detach() {
            }
        };
    }
}
