package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.Observable

/**
 * The values of [liveData] while this owner is active, as an Observable; disposing it stops
 * observing. Call it on the main thread.
 */
fun <T : Any> LifecycleOwner.observableOf(liveData: LiveData<T>): Observable<T> =
    Observable.create { emitter ->
        val observer = Observer<T?> { value -> if (value != null) emitter.onNext(value) }
        liveData.observe(this, observer)
        emitter.setCancellable { liveData.removeObserver(observer) }
    }
