/*
 * One shared stream of dashboard states: publish pushes a state to every current subscriber on the
 * caller's thread, and subscribe wraps a Kotlin listener.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The older dashboard's state stream (written from its GameModesView): each listener hears the
 * states notified while it is subscribed.
 */
public final class DashboardStateNotifier {

    public static final DashboardStateNotifier INSTANCE = new DashboardStateNotifier();

    /**
     * A PublishSubject replays nothing, so a listener misses states published before it
     * subscribed.
     */
    private final PublishSubject<DashboardState> states = PublishSubject.create();

    private DashboardStateNotifier() {
    }

    public final void publish(DashboardState state) {
        states.onNext(state);
    }

    public final Disposable subscribe(final Function1<? super DashboardState, Unit> listener) {
        // The subject keeps the listener until the returned Disposable is disposed.
        return states.subscribe(new Consumer<DashboardState>() {
            @Override
            public void accept(DashboardState state) {
                listener.invoke(state);
            }
        });
    }
}
