package com.drabenex.preguntados.minishop.v7.presentation.widget.countdown

import ht.u_2
import iu.a_2
import java.util.concurrent.TimeUnit

internal class GetInterval {

    operator fun invoke(): u_2<Long> {
        // Ticks every 1000 ms, matching remainingTime in seconds as formatted by DateUtils.
        return u_2.interval(1000L, TimeUnit.MILLISECONDS, a_2.c())
    }
}
