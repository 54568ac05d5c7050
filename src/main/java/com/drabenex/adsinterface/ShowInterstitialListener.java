/*
 * Keeps a single interstitial show listener in static state, shared by the code that sets it and
 * the code that reports failure.
 */
package com.drabenex.adsinterface;

import com.drabenex.ads.core.InterstitialAdService.IInterstitialShowListener;

public class ShowInterstitialListener {
    public static IInterstitialShowListener mListener;

    public static IInterstitialShowListener getListener() {
        return mListener;
    }

    public static void setShowInterstitialListener(IInterstitialShowListener listener) {
        mListener = listener;
    }

    public static void clearListener() {
        mListener = null;
    }

    public static void onFailed() {
        if (mListener != null) {
            mListener.onFailed();
        }
        // Because the field is cleared after the call, a later onFailed reaches no listener until
        // one is set again.
        mListener = null;
    }
}
