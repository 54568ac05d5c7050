/*
 * Counts elapsed milliseconds in the background by storing an interval tick count that currentTime
 * reads on demand.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.room

import com.drabenex.preguntados.time.Time
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class StopWatch {
    /**
     * Written from the io scheduler's interval thread and read by callers on other threads.
     */
    @Volatile
    private var currentValue = 0L
    private val compositeDisposable = CompositeDisposable()

    fun currentTime() = Time(currentValue)

    fun startFromZero() {
        compositeDisposable += Observable.interval(1, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .map { it + 1 }
            .doOnSubscribe { currentValue = 0L }
            .subscribeBy { currentValue = it }
    }

    fun stop() {
        compositeDisposable.clear()
    }
}
