/*
 * Interstitial load listener that turns each load outcome (success, failure, dismissal, leaving
 * the app) into one call to its AdLoadingCallback, then logs it; only dismissal also notifies the
 * shared InterstitialObserver.
 */
package com.drabenex.preguntados.ads.listeners;

import com.drabenex.ads.core.InterstitialAdService;
import com.drabenex.ads.videoreward.InterstitialObserver;
import com.drabenex.utils.Logger;

public class DefaultAdLoaderListener implements InterstitialAdService.IInterstitialLoadListener {

    public interface AdLoadingCallback {
        public void onLoadingFinished();
    }

    protected static final String logTag = "DefaultAdLoaderListener";
    /**
     * Not null-checked; a null callback makes every event method throw NullPointerException.
     */
    protected final AdLoadingCallback callback;

    public DefaultAdLoaderListener(AdLoadingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        // The callback runs before the observer notification, so loading is already marked
        // finished even if that notification throws.
        callback.onLoadingFinished();
        InterstitialObserver.INSTANCE.notifyDismissListener();
        Logger.d(logTag, "on dismiss");
    }

    @Override
    public void onFailed() {
        callback.onLoadingFinished();
        Logger.d(logTag, "load failed");
    }

	@Override
	public void onLeaveApplication() {
		callback.onLoadingFinished();
		Logger.d(logTag, "leave application");
	}

    @Override
    public void onSuccess() {
        callback.onLoadingFinished();
        Logger.d(logTag, "load success");
    }
}
