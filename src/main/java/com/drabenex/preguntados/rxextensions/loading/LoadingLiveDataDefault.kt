/*
 * Sets a LiveData loading flag from reactive streams: each withLoadings wrapper posts true on
 * subscribe and false on termination or disposal, for RxJava 3 and RxJava 2 Single, Completable
 * and Maybe.
 */
package com.drabenex.preguntados.rxextensions.loading

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class LoadingLiveDataDefault : LoadingLiveData {

    override val loadingIsVisible: MutableLiveData<Boolean> = MutableLiveData()

    override fun Completable.withLoadings(): Completable {
        // doFinally runs after success, error or disposal, so every exit path clears the flag.
        return doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
    }

    override fun <T : Any> Maybe<T>.withLoadings(): Maybe<T> {
        return doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
    }

    override fun <T : Any> Single<T>.withLoadings(): Single<T> {
        return doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
    }

    fun io.reactivex.Completable.withLoadings(): io.reactivex.Completable {
        return doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
    }

    fun <T : Any> io.reactivex.Maybe<T>.withLoadings(): io.reactivex.Maybe<T> {
        return doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
    }

    fun <T : Any> io.reactivex.Single<T>.withLoadings(): io.reactivex.Single<T> {
        return doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
    }

    private fun hideLoading() {
        // postValue hands the value to the main thread, so these work from any scheduler; if
        // several values are posted before delivery, only the last is dispatched.
        loadingIsVisible.postValue(false)
    }

    private fun showLoading() {
        loadingIsVisible.postValue(true)
    }

}
