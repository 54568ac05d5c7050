package com.drabenex.adsinterface;

import android.app.Activity;
import androidx.annotation.Nullable;

import com.drabenex.ads.core.event.listener.AdEventListener;

public interface IAdsInterstitialManager extends Segmentable {

    /**
     * Sets ad placement type.
     *
     * @param placement the new placement value
     */
    void setPlacement(String placement);

    /**
     * Load interstitial ad of the given type.
     *
     * @param activity Current activity
     * @param listener The interstitial listener
     * @param interstitialType The type of the interstitial to be loaded.
     */
    void loadInterstitial(Activity activity, IInterstitialLoadListener listener, String interstitialType);

    /**
     * Load child directed interstitial ad of the given type.
     *
     * @param activity Current activity
     * @param listener The interstitial listener
     * @param interstitialType The type of the interstitial to be loaded.
     */
    void loadChildDirectedInterstitial(Activity activity, IInterstitialLoadListener listener, String interstitialType);

    /**
     * Determines if an interstitial is loaded and can be displayed.
     */
    boolean isInterstitialLoaded();

    /**
     * Shows the interstitial.
     */
    void showInterstitial(IInterstitialShowListener listener);

    /**
     * Releases all resources.
     */
    void destroy();

    /**
     * Sets the ad as incentivized with the given reward delay
     */
    void setIncentivized(long adRewardDelayTimeout, IAdIncentivizedListener adIncentivizedListener);

    /**
     * Sets the ad event listener.
     *
     * @param listener listener
     */
    void setEventListener(AdEventListener listener);

    void showRewardedVideo(IInterstitialShowListener listener, @Nullable String rewardID);

    /**
     * Only failure is reported here; dismissal and leaving the app come through the
     * IInterstitialLoadListener given when the ad was loaded.
     */
    interface IInterstitialShowListener {

        void onFailed();

    }

    /**
     * Covers the ad's whole life after loading, not just the load result, so it must stay valid
     * until dismissal.
     */
    interface IInterstitialLoadListener {

        void onSuccess();

        void onFailed();

        void onLeaveApplication();

        void onDismiss();

    }
}
