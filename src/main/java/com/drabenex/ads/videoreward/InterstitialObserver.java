/*
 * Process-wide registry of dismiss listeners, fired when DefaultRewardedAdLoaderListener reports a
 * dismissed rewarded ad. Persistent listeners stay until unregistered; auto-removable ones fire
 * once and are then dropped. Both lists are static, so every caller reaches the same registrations
 * through INSTANCE.
 */
package com.drabenex.ads.videoreward;

import java.util.ArrayList;
import java.util.Iterator;

public final class InterstitialObserver {
    public static final com.drabenex.ads.videoreward.InterstitialObserver INSTANCE = new InterstitialObserver();
    /**
     * Holds listeners until they are unregistered; registration rejects null and anything already
     * equal to a stored entry.
     */
    private static final ArrayList<DismissListener> dismissListeners = new ArrayList<>();
    private static final ArrayList<DismissListener> autoRemovableDismissListeners = new ArrayList<>();

    private InterstitialObserver() {
    }

    public final void notifyDismissListener() {
        // Persistent listeners fire first, then auto-removable ones; a listener registered in both
        // lists is called twice per dismiss.
        Iterator<DismissListener> listenerIterator = dismissListeners.iterator();

        while(listenerIterator.hasNext()) {
            InterstitialObserver.DismissListener listener = listenerIterator.next();
            listener.onAdDismissed();
        }

        Iterator<DismissListener> autoRemovableIterator = autoRemovableDismissListeners.iterator();

        while(autoRemovableIterator.hasNext()) {
            InterstitialObserver.DismissListener autoRemovableListener = autoRemovableIterator.next();
            autoRemovableListener.onAdDismissed();
        }

        // auto-removable listeners are notified only once
        autoRemovableDismissListeners.clear();
    }

    public final void register(InterstitialObserver.DismissListener listener) {
        if(listener != null && !dismissListeners.contains(listener)) {
            dismissListeners.add(listener);
        }

    }

    /**
     * Equality is by equals, so an equal listener registered twice is stored and notified once.
     */
    public final void registerAutoRemovableObservable(InterstitialObserver.DismissListener listener) {
        if(listener != null && !autoRemovableDismissListeners.contains(listener)) {
            autoRemovableDismissListeners.add(listener);
        }

    }

    /**
     * Removes the listener from whichever lists hold it, so one call clears both kinds of
     * registration; null or unknown listeners are ignored.
     */
    public final void unregister(InterstitialObserver.DismissListener listener) {
        if(listener != null && dismissListeners.contains(listener)) {
            dismissListeners.remove(listener);
        }

        if(listener != null && autoRemovableDismissListeners.contains(listener)) {
            autoRemovableDismissListeners.remove(listener);
        }

    }

    public static interface DismissListener {
        void onAdDismissed();
    }
}
