/*
 * Keeps one LiveData flag that turns true when a wrapped Completable or Maybe is subscribed and
 * false when it ends or is disposed. Both withLoadings overloads attach the same pair of side
 * effects and return the decorated stream, so nothing happens until it is subscribed.
 */
package com.drabenex.preguntados.rxextensions.loading;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingLiveDataDefault implements LoadingLiveData {
    /**
     * Holds no value until the first show or hide; all wrapped streams share it with no count, so
     * the first to end sets false while others may still run.
     */
    private final MutableLiveData<Boolean> loadingIsVisible = new MutableLiveData<>();

    private void hideLoading() {
        // postValue may be called from any thread and hands the value to the main thread, so quick
        // successive posts can merge into the last.
        getLoadingIsVisible().postValue(false);
    }

    private void showLoading() {
        getLoadingIsVisible().postValue(true);
    }

    @Override
    public MutableLiveData<Boolean> getLoadingIsVisible() {
        return loadingIsVisible;
    }

    @Override
    public Completable withLoadings(Completable withLoadings) {
        Intrinsics.checkParameterIsNotNull(withLoadings, "$this$withLoadings");
        Completable where = withLoadings.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                showLoading();
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                hideLoading();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(where, "this\n                .do…Finally { hideLoading() }");
        return where;
    }

    @Override
    public <T> Maybe<T> withLoadings(Maybe<T> withLoadings) {
        Intrinsics.checkParameterIsNotNull(withLoadings, "$this$withLoadings");
        Maybe<T> where = withLoadings.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                showLoading();
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                hideLoading();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(where, "this\n                .do…Finally { hideLoading() }");
        return where;
    }
}
