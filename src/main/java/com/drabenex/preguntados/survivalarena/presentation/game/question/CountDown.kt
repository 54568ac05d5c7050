package com.drabenex.preguntados.survivalarena.presentation.game.question

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class CountDown {

    // Emits the remaining seconds once per second, from remainingSeconds down to 0
    fun init(remainingSeconds: Long): Observable<Long> {
        // For 3, emits 3 immediately, then 2, 1, 0 one second apart; for 0, only 0.
        return Observable
            .interval(1, TimeUnit.SECONDS)
            .map { it + 1 }
            .take(remainingSeconds)
            .map { remainingSeconds - it }
            .startWithItem(remainingSeconds)
    }
}
