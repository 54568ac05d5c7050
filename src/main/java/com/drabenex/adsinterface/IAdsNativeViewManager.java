/*
 * Declares a native ad view contract: preload an ad of a given type for an activity, show it, and
 * report to a listener a failure, a removal, or a loaded view in normal or full-screen form.
 */
package com.drabenex.adsinterface;

import android.app.Activity;
import android.view.View;

import com.drabenex.ads.core.event.listener.AdEventListener;

public interface IAdsNativeViewManager {

    void preloadAd(Activity context, String adType);

    void showAd(NativeAdLoadEventsListener nativeAdLoadEventsListener);

    void destroy();

    void setAdEventListener(AdEventListener adEventListener);

    interface NativeAdLoadEventsListener {
        void onAdFailedToLoad();

        void onAdLoaded(View adView);

        void onFullScreenAdLoaded(View adView);

        void onAdRemoved();
    }


}
