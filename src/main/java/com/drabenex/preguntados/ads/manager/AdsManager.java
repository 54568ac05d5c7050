package com.drabenex.preguntados.ads.manager;

import android.app.Activity;

import com.drabenex.adsinterface.AdCallback;
import com.drabenex.adsinterface.AdListener;

/**
 * The ads of single mode's older builds, written from their activities: bound to an activity,
 * loads an ad, shows an interstitial for a placement, and is disposed with the activity.
 */
public interface AdsManager {

    void init(Activity activity);

    void loadAd(AdCallback callback);

    void showInterstitial(AdListener listener, String placement);

    void dispose();
}
