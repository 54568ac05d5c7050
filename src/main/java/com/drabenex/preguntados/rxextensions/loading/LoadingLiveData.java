/*
 * Contract for a LiveData loading flag and for wrapping Completable and Maybe streams so they
 * toggle it.
 */
package com.drabenex.preguntados.rxextensions.loading;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface LoadingLiveData {

    MutableLiveData<Boolean> getLoadingIsVisible();

    Completable withLoadings(Completable $this$withLoadings);

    <T> Maybe<T> withLoadings(Maybe<T> $this$withLoadings);
}
