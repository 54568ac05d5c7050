package com.drabenex.preguntados.ads.providers;

import android.app.Activity;

/**
 * Gives single mode v3's older activity its ads: a stand-in for the ad service (not rebuilt) that
 * shows none.
 */
public final class AdsProviderFactory {

    private AdsProviderFactory() {
    }

    public static AdsProvider provide() {
        return new AdsProvider() {
            @Override
            public void init(Activity activity) {
            }

            @Override
            public void destroy() {
            }
        };
    }
}
