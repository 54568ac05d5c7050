/*
 * Broadcasts dashboard update events to registered observers through an RxJava BehaviorSubject.
 * notifyUpdated pushes UPDATED, and register subscribes a Kotlin callback. Stream errors are
 * passed to an ExceptionLogger created only when first needed.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

public final class DashboardUpdates {

    /**
     * BehaviorSubject replays the latest event to each new subscriber. Registering after any
     * notifyUpdated delivers UPDATED at once; registering before the first notify delivers nothing
     * until one happens.
     */
    private final BehaviorSubject<DashboardEvent> source;
    private final Lazy exceptionLoggerLazy;

    public DashboardUpdates() {
        BehaviorSubject<DashboardEvent> create = BehaviorSubject.create();
        this.source = create;
        // The logger comes from ExceptionLoggerFactory.provide() only on the first error that
        // needs logging.
        this.exceptionLoggerLazy = LazyKt.lazy(ExceptionLoggerSupplier.INSTANCE);
    }

    public final void notifyUpdated() {
        this.source.onNext(DashboardEvent.UPDATED);
    }

    /**
     * The caller owns the returned Disposable and must dispose it to stop receiving events.
     */
    public final Disposable register(Function1<? super DashboardEvent, Unit> observer) {
        Disposable subscribe = this.source.subscribe(new ObserverConsumer(observer), new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable e) {
                DashboardUpdates.this.getExceptionLogger().log(e);
            }
        });
        return subscribe;
    }

    private final ExceptionLogger getExceptionLogger() {
        return (ExceptionLogger) this.exceptionLoggerLazy.getValue();
    }
}
