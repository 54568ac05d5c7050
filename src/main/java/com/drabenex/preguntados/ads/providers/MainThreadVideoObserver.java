/*
 * Observer of AdSpaceEvent that maps COMPLETED, FAILED_SHOW and CANCELED to the completed, failed
 * and dismissed Runnables, posting each to the Android main thread after delayMillis.
 */
package com.drabenex.preguntados.ads.providers;

import android.os.Handler;
import android.os.Looper;

import com.drabenex.ads.core.domain.space.AdSpaceEvent;
import com.drabenex.ads.core.utils.Observer;

public final class MainThreadVideoObserver implements Observer<AdSpaceEvent> {
    /**
     * Static, so one value is shared by all instances; 1000 ms postpones each action by one
     * second.
     */
    private static long delayMillis = 1000;
    public static final Companion Companion = new Companion();
    private final Runnable completedAction;
    private final Runnable failedAction;
    private final Runnable dismissedAction;

    public MainThreadVideoObserver(Runnable videoCompleted, Runnable videoFailed, Runnable videoDismissed) {
        this.completedAction = videoCompleted;
        this.failedAction = videoFailed;
        this.dismissedAction = videoDismissed;
    }

    private final void postWithDelay(Runnable runnable) {
        mainHandler().postDelayed(runnable, delayMillis);
    }

    private final Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    @Override
    public void notify(AdSpaceEvent event) {
        // Event types other than these three fall through the switch with no action; a null event
        // throws when getType is called.
        switch (event.getType()) {
            case COMPLETED:
                postWithDelay(this.completedAction);
                break;
            case FAILED_SHOW:
                postWithDelay(this.failedAction);
                break;
            case CANCELED:
                postWithDelay(this.dismissedAction);
                break;
        }
    }

    /**
     * Holds no members and cannot be built outside this class; only the static Companion field
     * refers to it.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
