package com.drabenex.preguntados.ads.manager;

import android.app.Activity;

import com.drabenex.adsinterface.AdCallback;
import com.drabenex.adsinterface.AdListener;

/**
 * Gives single mode's older activities their ads manager: a stand-in for the ad service (not
 * rebuilt) that loads no ad, and closes each interstitial at once, as no ad is shown.
 */
public final class AdsFactory {

    private AdsFactory() {
    }

    public static AdsManager create() {
        return new AdsManager() {
            @Override
            public void init(Activity activity) {
            }

            @Override
            public void loadAd(AdCallback callback) {
            }

            @Override
            public void showInterstitial(AdListener listener, String placement) {
                listener.onAdClosed();
            }

            @Override
            public void dispose() {
            }
        };
    }
}
