package com.drabenex.preguntados.survival.v2.presentation.game.question

import ht.u_2
import jt.b_2
import java.util.concurrent.TimeUnit

/**
 * With remainingSeconds = 3, ticks 0, 1, 2 become 1, 2, 3 and emit 2, 1, 0.
 */
internal class CountDown {

    private var subscription: b_2? = null

    // Emits the seconds left once per second, ending at zero.
    fun init(remainingSeconds: Long): u_2<Long> =
        u_2.interval(1, TimeUnit.SECONDS)
            .map { it + 1 }
            .take(remainingSeconds)
            .map { remainingSeconds - it }
            .doOnSubscribe { subscription = it }
}
