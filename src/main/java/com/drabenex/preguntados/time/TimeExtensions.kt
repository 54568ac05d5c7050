/*
 * Shifts a Time by the millis of a Period or Duration, and truncates a Time to a whole day.
 */
package com.drabenex.preguntados.time

import com.drabenex.preguntados.time.duration.Duration
import com.drabenex.preguntados.time.period.Period

operator fun Time.minus(period: Period): Time {
    return minusMillis(period.asMillis())
}

operator fun Time.plus(period: Period): Time {
    return plusMillis(period.asMillis())
}

operator fun Time.minus(duration: Duration): Time {
    return minusMillis(duration.asMillis())
}

operator fun Time.plus(duration: Duration): Time {
    return plusMillis(duration.asMillis())
}

/**
 * Drops the remainder past whole days since the epoch, so 90,000,000 ms becomes 86,400,000: UTC
 * midnight, not local midnight.
 */
fun Time.withTimeAtStartOfDay(): Time {
    val startDay = Duration.millis(timeInMillis).asDays()
    return Time(Duration.days(startDay).asMillis())
}
