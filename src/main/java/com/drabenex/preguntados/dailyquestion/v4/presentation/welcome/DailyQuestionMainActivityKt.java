/*
 * Bridges LiveData to RxJava. asObservable wraps a LiveData in an Observable that re-emits its
 * non-null values while the lifecycle owner is active. Disposing the subscription detaches the
 * observer.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import kotlin.jvm.internal.Intrinsics;
public final class DailyQuestionMainActivityKt {
    static final <T> Observable<T> asObservable(final LifecycleOwner lifecycleOwner, final LiveData<T> liveData) {
        Observable<T> create = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public final void subscribe(ObservableEmitter<T> emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                // Each subscriber gets its own observer, so several subscriptions register and
                // detach independently.
                final EmitterObserver<T> observer = new EmitterObserver<>(emitter);
                // The cancellable is set before observing, so disposal always removes this
                // observer from the LiveData.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        liveData.removeObserver(observer);
                    }
                });
                // Must run on the main thread. A value the LiveData already holds is delivered
                // once the owner is active.
                liveData.observe(lifecycleOwner, observer);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create { emit\u2026itter.onNext(item) } }) }");
        return create;
    }
}
