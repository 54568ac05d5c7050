/*
 * Posts coin-balance updates to the main looper, where each registered CoinsStatusListener
 * receives the new total wrapped in Single.just. Callers may therefore notify from any thread.
 */
package com.drabenex.preguntados.economy.coins;

import android.content.Context;
import android.database.Observable;
import android.os.Handler;

import io.reactivex.Single;

import com.annimon.stream.Stream;

public class CoinsNotifier extends Observable<CoinsStatusListener> {

    private final Handler handler;

    public CoinsNotifier(final Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    public void notifyCoinsQuantityUpdated(final long quantity) {
        if(mObservers == null){
            return;
        }

        handler.post(() -> dispatchCoinsQuantity(quantity));
    }

    private void dispatchCoinsQuantity(final long quantity) {
        // Example: notifyCoinsQuantityUpdated(150) with two listeners calls coinsQuantityUpdated
        // on each of them, in registration order, with a Single that emits 150.
        Stream.of(mObservers).forEach(listener -> notifyListenerCoinsQuantity(quantity, listener));
    }

    private static void notifyListenerCoinsQuantity(long quantity, CoinsStatusListener listener) {
        listener.coinsQuantityUpdated(Single.just(quantity));
    }

    @Override
    public void registerObserver(CoinsStatusListener observer) {
        // Null and already-registered observers are skipped, because the base registerObserver
        // would throw for them.
        if (observer != null && !mObservers.contains(observer)) {
            super.registerObserver(observer);
        }
    }

    @Override
    public void unregisterObserver(CoinsStatusListener observer) {
        if (observer != null && mObservers.contains(observer)) {
            super.unregisterObserver(observer);
        }
    }

}
