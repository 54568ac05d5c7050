/*
 * Broadcasts lives changes to registered listeners. Each public notify call posts its dispatch to
 * the main looper, so callers may be on any thread while observers always run on the main thread.
 * Quantities are delivered wrapped in Single.just.
 */
package com.drabenex.preguntados.datasource.notifier.live;

import android.content.Context;
import android.database.Observable;
import android.os.Handler;

import io.reactivex.Single;

import com.annimon.stream.Stream;

public class LivesNotifier extends Observable<LivesStatusListener> {

    private final Handler handler;

    public LivesNotifier(final Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    public void livesQuantityUpdated(final int quantity) {
        handler.post(() -> dispatchLivesQuantity(quantity));
    }

    private void dispatchLivesQuantity(final int quantity) {
        // The observer list is read on the main thread when the dispatch runs, so an observer
        // registered after the post but before it runs is still notified.
        Stream.of(mObservers).forEach(listener -> notifyListenerLivesQuantity(quantity, listener));
    }

    private static void notifyListenerLivesQuantity(int quantity, LivesStatusListener listener) {
        listener.livesQuantityUpdated(Single.just(quantity));
    }


    public void unlimitedLivesPurchased() {
        handler.post(this::dispatchUnlimitedLivesPurchased);
    }

    private void dispatchUnlimitedLivesPurchased() {
        Stream.of(mObservers).forEach(LivesStatusListener::unlimitedLivesPurchased);
    }

    @Override
    public void registerObserver(LivesStatusListener observer) {
        // These guards, together with those in unregisterObserver, turn the base class's
        // exceptions for null, duplicate or unknown observers into silent no-ops.
        if (observer != null && !mObservers.contains(observer)) {
            super.registerObserver(observer);
        }
    }

    @Override
    public void unregisterObserver(LivesStatusListener observer) {
        if (observer != null && mObservers.contains(observer)) {
            super.unregisterObserver(observer);
        }
    }


}
