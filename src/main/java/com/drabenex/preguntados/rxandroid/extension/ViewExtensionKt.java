/*
 * Turns clicks on an Android view into an Observable of that view: subscribing installs a
 * ClickEmitterListener, and disposing removes it.
 */
package com.drabenex.preguntados.rxandroid.extension;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public final class ViewExtensionKt {
    // Emits the view every time it is clicked.
    public static final Observable<View> onClickObservable(final View view) {
        Observable<View> observable = Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public final void subscribe(ObservableEmitter<View> emitter) {
                // This replaces whatever listener the view had, so a later subscription takes over
                // clicks from an earlier one.
                view.setOnClickListener(new ClickEmitterListener(emitter));
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public final void cancel() {
                        // Clears the listener to null on dispose, whichever listener is installed
                        // at that moment.
                        view.setOnClickListener(null);
                    }
                });
            }
        });
        return observable;
    }
}
