/*
 * Declares the contract for an interstitial ad: load it for an activity and ad space, optionally
 * child-directed, check isLoaded, show it, and destroy it. Load results arrive through
 * IInterstitialLoadListener and show results through IInterstitialShowListener. An event listener
 * and a placement name can also be set.
 */
package com.drabenex.ads.core;

import android.app.Activity;

import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.event.listener.AdEventListener;
import com.drabenex.adsinterface.Segmentable;

public interface InterstitialAdService extends Segmentable {


    void loadChildDirected(Activity activity, IInterstitialLoadListener interstitialLoadListener, AdSpace customSegmentation);

    boolean isLoaded();

    void show(IInterstitialShowListener interstitialShowListener);

    void load(Activity activity, IInterstitialLoadListener interstitialLoadListener, AdSpace customSegmentation, boolean childDirected);

    void destroy();

    interface IInterstitialLoadListener {

        void onSuccess();

        void onFailed();

        void onDismiss();

        void onLeaveApplication();

    }

    interface IInterstitialShowListener {

        void onOpened();

        void onClosed();

        void onFailed();

    }

    void setEventListener(AdEventListener adEventListener);

    void setPlacement(String placement);
}
