package com.drabenex.preguntados.events.di

import com.drabenex.preguntados.time.Time

/**
 * The time source that the features' events and the placements' last checks are built with: the
 * current time on each call.
 */
class Clock {

    fun currentTime(): Time = Time.now()

}
