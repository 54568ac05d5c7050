/*
 * Exposes a LiveData loading flag plus member extensions that wrap Single, Completable and Maybe
 * to set it, usable only with an implementing instance in scope.
 */
package com.drabenex.preguntados.rxextensions.loading

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface LoadingLiveData {

    val loadingIsVisible: MutableLiveData<Boolean>

    fun <T : Any> Single<T>.withLoadings(): Single<T>

    fun Completable.withLoadings(): Completable

    fun <T : Any> Maybe<T>.withLoadings(): Maybe<T>

}
