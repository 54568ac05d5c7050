/*
 * Observer registry for unlimited-lives purchases: listeners register once, and
 * unlimitedLivesPurchased posts the broadcast to the main looper, so every registered listener is
 * called on the main thread.
 */
package com.drabenex.preguntados.datasource.notifier.live;

import android.content.Context;
import android.database.Observable;
import android.os.Handler;

import com.annimon.stream.Stream;

public class UnlimitedLivesNotifier extends Observable<UnlimitedLivesListener> {

    private final Handler handler;

    public UnlimitedLivesNotifier(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    @Override
    public void registerObserver(UnlimitedLivesListener observer) {
        // Skipping null and duplicates avoids the exceptions the base Observable throws for them.
        if (observer != null && !mObservers.contains(observer)) {
            super.registerObserver(observer);
        }
    }

    @Override
    public void unregisterObserver(UnlimitedLivesListener observer) {
        // Ignores null or unknown observers rather than let the base class throw.
        if (observer != null && mObservers.contains(observer)) {
            super.unregisterObserver(observer);
        }
    }

    public final void notifyUnlimitedLivesPurchased() {
        Stream.of(mObservers).forEach(UnlimitedLivesListener::unlimitedLivesPurchased);
    }

    public void unlimitedLivesPurchased() {
        handler.post(() -> notifyUnlimitedLivesPurchased());
    }
}
