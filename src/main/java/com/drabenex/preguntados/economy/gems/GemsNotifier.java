/*
 * Broadcasts gem quantity changes to registered GemsStatusListener objects, always delivering on
 * the main thread of the context given at construction.
 */
package com.drabenex.preguntados.economy.gems;

import android.content.Context;
import android.database.Observable;
import android.os.Handler;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

public class GemsNotifier extends Observable<GemsStatusListener> {

    private final Handler handler;

    public GemsNotifier(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    public void notifyGemQuantityUpdated(int gems) {
        // Posting to the main-looper Handler means callers on any thread get listeners called on
        // the main thread, later rather than inline.
        handler.post(() -> dispatchGemQuantity(gems));
    }

    private void dispatchGemQuantity(final int gems) {
        final List<GemsStatusListener> snapshot;
        synchronized (mObservers) {
            // Copying the list under the observers lock lets listeners register or unregister
            // during dispatch without changing the list being iterated.
            snapshot = new ArrayList<>(mObservers);
        }
        Stream.of(snapshot).forEach(listener -> notifyGemsListener(gems, listener));
    }

    private static void notifyGemsListener(final int gems, final GemsStatusListener listener) {
        listener.gemsQuantityUpdated(Single.just(gems));
    }

    @Override
    public void registerObserver(GemsStatusListener observer) {
        // The base Observable throws on a null or already registered observer when registering,
        // and on a null or unknown one when unregistering. These checks, here and below, make such
        // calls do nothing instead.
        if (observer != null && !mObservers.contains(observer))
            super.registerObserver(observer);
    }

    @Override
    public void unregisterObserver(GemsStatusListener observer) {
        if (observer != null && mObservers.contains(observer))
            super.unregisterObserver(observer);
    }

}
