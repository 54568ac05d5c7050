/*
 * Routes rewarded-ad load outcomes from RewardedAdService to one AdLoadingCallback: each of the
 * four outcomes ends loading through onLoadingFinished and logs a debug line. Only a dismiss also
 * notifies the shared InterstitialObserver listeners.
 */
package com.drabenex.ads.videoreward;

import android.util.Log;

import com.drabenex.ads.core.RewardedAdService;

/**
 * Listener used to receive callbacks from videoReward lib
 */
public class DefaultRewardedAdLoaderListener implements RewardedAdService.RewardedLoadListener {

    protected static final String logTag = "DefaultRewardedAdLoaderListener";
    /**
     * Every callback calls this, so a null value makes each of them throw NullPointerException.
     */
    protected final AdLoadingCallback loadingCallback;

    /**
     * @param loadingCallback This instance will be called for load videoReward result
     */
    public DefaultRewardedAdLoaderListener(AdLoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    @Override
    public void onDismiss() {
        loadingCallback.onLoadingFinished();
        // Runs after onLoadingFinished, so the caller has left its loading state before the global
        // dismiss listeners, including one-shot ones, fire and are cleared.
        InterstitialObserver.INSTANCE.notifyDismissListener();
        Log.d(logTag, "on dismiss");
    }

    @Override
    public void onFailed() {
        loadingCallback.onLoadingFinished();
        Log.d(logTag, "load failed");
    }

    @Override
    public void onLeaveApplication() {
        loadingCallback.onLoadingFinished();
        Log.d(logTag, "leave application");
    }

    @Override
    public void onSuccess() {
        loadingCallback.onLoadingFinished();
        Log.d(logTag, "load success");
    }

    /**
     * Single hook for the end of loading, whatever the outcome.
     */
    public interface AdLoadingCallback {
        void onLoadingFinished();
    }
}
