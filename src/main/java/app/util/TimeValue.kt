package app.util

import java.util.concurrent.TimeUnit

/** A length of time: a value in a unit (Milliseconds, Seconds). */
interface TimeValue {
    val value: Long
    val timeUnit: TimeUnit
}
