package com.drabenex.ads.interstitial;

import android.app.Activity;

import com.drabenex.ads.core.InterstitialAdService;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.interstitial.tracker.event.InterstitialShowEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface InterstitialProvider {

    boolean isLoaded();

    /**
     * One show overload reports its outcome to a listener; the other takes only the event.
     */
    void show(InterstitialAdService.IInterstitialShowListener interstitialShowListener, InterstitialShowEvent interstitialShowEvent);

    void load(String space, Activity activity);

    void show(InterstitialShowEvent interstitialShowEvent);

    /**
     * The older screens' preload; a provider that loads on its own does nothing here.
     */
    default void preloadInterstitial() {
    }

    default boolean canShowInterstitial() {
        return isLoaded();
    }

    /**
     * The older single mode topics screens' show: shows the loaded interstitial as that mode's
     * (the tracking properties stand for its placement) and reports its events to the listener;
     * with none loaded it reports FAILED at once.
     */
    default void showInterstitial(CustomTrackingProperties trackingProperties, Function1<PublisherInterstitialShowListener.InterstitialEvent, Unit> listener) {
        if (!isLoaded()) {
            listener.invoke(PublisherInterstitialShowListener.InterstitialEvent.FAILED);
            return;
        }
        PublisherInterstitialShowListener showListener = new PublisherInterstitialShowListener();
        showListener.getSubject().subscribe(listener::invoke);
        show(showListener, InterstitialShowEvent.Companion.singleModeTopics());
    }
}
