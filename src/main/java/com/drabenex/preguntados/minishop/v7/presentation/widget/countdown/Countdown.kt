package com.drabenex.preguntados.minishop.v7.presentation.widget.countdown

import ht.d0_2
import ht.u_2

internal class Countdown(private val getInterval: GetInterval) {

    operator fun invoke(remainingTime: Long): u_2<Long> {
        return getInterval()
            .map { remainingTime - it }
            .take(remainingTime + 1)
            .startWith(d0_2.y(remainingTime))
    }
}
