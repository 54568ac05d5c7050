/*
 * Adapts video callbacks from both VideoProvider.VideoListener interfaces into Runnables posted to
 * the Android main thread after a one-second delay, whatever thread reports the event. Each event
 * maps to its own Runnable, given at construction.
 */
package com.drabenex.preguntados.ads.providers;

import android.os.Handler;
import android.os.Looper;

import com.drabenex.ads.videoreward.VideoProvider;

public class MainThreadVideoListener implements VideoProvider.VideoListener,
        com.drabenex.preguntados.ads.providers.VideoProvider.VideoListener {

    private final Runnable completedAction;
    private final Runnable failedAction;
    private final Runnable dismissedAction;

    public MainThreadVideoListener(Runnable completedAction, Runnable failedAction, Runnable dismissedAction) {
        this.completedAction = completedAction;
        this.failedAction = failedAction;
        this.dismissedAction = dismissedAction;
    }

    private void postWithDelay(Runnable runnable) {
        // A null Runnable is skipped, so null may be passed for any outcome that needs no action.
        if (runnable != null) {
            final int DELAY = 1000;
            mainHandler().postDelayed(runnable, DELAY);
        }
    }

    @Override
    public void onVideoCompleted() {
        postWithDelay(this.completedAction);
    }

    @Override
    public void onVideoDismissed() {
        postWithDelay(this.dismissedAction);
    }

    @Override
    public void onVideoFailed() {
        postWithDelay(this.failedAction);
    }

    private Handler mainHandler() {
        // A new Handler is made per post; being bound to the main looper, it works from any
        // calling thread.
        return new Handler(Looper.getMainLooper());
    }
}
