package com.drabenex.preguntados.ads.providers;

import android.app.Activity;

import com.drabenex.adsinterface.AdCallback;
import com.drabenex.adsinterface.AdDismissListener;
import com.drabenex.ads.core.InterstitialAdService;
import com.drabenex.preguntados.ads.v2.core.tracker.event.InterstitialShowEvent;

/**
 * Show takes an InterstitialShowEvent naming the placement and, for single mode only, a score.
 */
public interface InterstitialProvider {

    void load(final String id, Activity context);

    boolean isLoaded();

    void show(final InterstitialAdService.IInterstitialShowListener listener, final InterstitialShowEvent interstitialShowEvent);

    void show(final InterstitialShowEvent interstitialShowEvent);

    /**
     * The older single mode builds' form: they name their placement ("single_mode") and no score.
     * The listener is told when the interstitial is gone.
     */
    default void show(final AdDismissListener listener, final String placement) {
        show(new InterstitialAdService.IInterstitialShowListener() {
            @Override
            public void onOpened() {
            }

            @Override
            public void onClosed() {
                listener.onAdDismissed();
            }

            @Override
            public void onFailed() {
                listener.onAdDismissed();
            }
        }, InterstitialShowEvent.single(0));
    }

    default void show(final AdCallback callback, final String placement) {
        show((AdDismissListener) callback::onAdDismissed, placement);
    }

    /**
     * Called when the activity that showed an interstitial is destroyed; the providers hold nothing
     * to free.
     */
    default void dispose() {
    }
}
