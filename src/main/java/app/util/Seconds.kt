package app.util

import java.util.concurrent.TimeUnit

/** A length of time in seconds. */
@JvmInline
value class Seconds(override val value: Long) : TimeValue {

    override val timeUnit: TimeUnit
        get() = TimeUnit.SECONDS

    companion object {
        fun of(value: Long): Seconds = Seconds(value)

        /** The sum of two lengths in seconds. */
        fun plus(first: Long, second: Long): Long = first + second
    }
}
