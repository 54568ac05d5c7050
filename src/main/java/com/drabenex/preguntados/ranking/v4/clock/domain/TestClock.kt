/*
 * A clock frozen at a given time that changes only when setTime is called.
 */
package com.drabenex.preguntados.ranking.v4.clock.domain

import com.drabenex.preguntados.time.Time

class TestClock(currentTime: Time) : Clock {

    private var time: Time = currentTime

    override fun now(): Time = time

    fun setTime(dateTime: Time) {
        time = dateTime
    }

}
