package com.drabenex.preguntados.ui.dashboard.modes;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The dashboard v2's state stream (written from its GameModesView): each listener hears the states
 * notified while it is subscribed.
 */
public final class ModesStateStream {

    public static final ModesStateStream instance = new ModesStateStream();

    private final PublishSubject<ModesState> states = PublishSubject.create();

    private ModesStateStream() {
    }

    public final void publish(ModesState state) {
        states.onNext(state);
    }

    public final Disposable subscribe(final Function1<? super ModesState, Unit> listener) {
        return states.subscribe(new Consumer<ModesState>() {
            @Override
            public void accept(ModesState state) {
                listener.invoke(state);
            }
        });
    }
}
