/*
 * Sends a frame list to registered listeners on the main thread. Each notification is posted to a
 * Handler bound to the context's main looper. When it runs, it copies the observer list under its
 * lock and calls every listener with a Single of the same list. Registration ignores null and
 * duplicate listeners, and unregistration ignores null and unknown ones, where the base class
 * would throw.
 */
package com.drabenex.preguntados.frames.core.utils.observable;

import android.content.Context;
import android.database.Observable;
import android.os.Handler;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;

import com.annimon.stream.Stream;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class ProfileFramesNotifier extends Observable<ProfileFrameStatusListener> {

    private final Handler handler;

    public ProfileFramesNotifier(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void notifyProfileFramesUpdated(List<ProfileFrame> list) {
        handler.post(() -> {
            List<ProfileFrameStatusListener> snapshot;
            synchronized (mObservers) {
                // Iterating a copy lets a listener register or unregister during its callback
                // without disturbing the loop.
                snapshot = new ArrayList<>(mObservers);
            }
            Stream.of(snapshot).forEach(observer -> observer.onProfileFramesUpdated(Single.just(list)));
        });
    }

    @Override
    public void registerObserver(ProfileFrameStatusListener observer) {
        if (observer != null && !mObservers.contains(observer)) {
            super.registerObserver(observer);
        }
    }

    @Override
    public void unregisterObserver(ProfileFrameStatusListener observer) {
        if (observer != null && mObservers.contains(observer)) {
            super.unregisterObserver(observer);
        }
    }

}
