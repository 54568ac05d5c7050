/*
 * Emits 0, 1, 2 and so on, once per second on the io scheduler, starting one second after
 * subscribing.
 */
package com.drabenex.preguntados.minishop.v7.presentation.widget.countdown

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class GetInterval {

    operator fun invoke(): Observable<Long> {
        return Observable.interval(1000L, TimeUnit.MILLISECONDS, Schedulers.io())
    }
}
