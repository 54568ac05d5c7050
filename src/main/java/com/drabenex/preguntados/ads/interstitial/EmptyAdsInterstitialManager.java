/*
 * Implements IAdsInterstitialManager with no behaviour, for use where no interstitial or rewarded
 * ads should run. Every load, show and setter method returns without acting, so listeners passed
 * in are never called back, and isInterstitialLoaded reports false.
 */
package com.drabenex.preguntados.ads.interstitial;

import android.app.Activity;
import androidx.annotation.Nullable;

import com.drabenex.adsinterface.IAdIncentivizedListener;
import com.drabenex.adsinterface.IAdsInterstitialManager;
import com.drabenex.ads.core.event.listener.AdEventListener;

import java.util.Map;

public class EmptyAdsInterstitialManager implements IAdsInterstitialManager {
    /**
     * No load is started and loadListener is not notified.
     */
    @Override
    public void loadInterstitial(Activity activity, IInterstitialLoadListener loadListener, String placement) {

    }

    @Override
    public void loadChildDirectedInterstitial(Activity activity, IInterstitialLoadListener loadListener, String placement) {

    }

    @Override
    public void showInterstitial(IInterstitialShowListener showListener) {

    }

    @Override
    public void showRewardedVideo(IInterstitialShowListener showListener, @Nullable String placement) {

    }

    @Override
    public boolean isInterstitialLoaded() {
        // Fixed at false, so a caller that gates a show on this check will skip it.
        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void setIncentivized(long rewardTime, IAdIncentivizedListener listener) {

    }

    @Override
    public void setPlacement(String placement) {

    }

    @Override
    public void setEventListener(AdEventListener listener) {

    }

    @Override
    public void setSegmentProperties(Map<String, String> segmentProperties) {

    }
}
