/*
 * Emits 0, 1, 2 and onward once per second on the io scheduler, starting one second after
 * subscription, without end.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.countdown;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class GetInterval {
    public final Observable<Long> invoke() {
        return Observable.interval(1000L, TimeUnit.MILLISECONDS, Schedulers.io());
    }
}
