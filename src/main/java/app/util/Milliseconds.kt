package app.util

import java.util.concurrent.TimeUnit

/**
 * Stored as a bare Long, but boxed wherever it is used through TimeValue.
 */
@JvmInline
value class Milliseconds(
    override val value: Long
) : TimeValue {

    override val timeUnit: TimeUnit
        get() = TimeUnit.MILLISECONDS

    companion object {
        /** A length of time of [value] milliseconds. */
        fun raw(value: Long): Milliseconds = Milliseconds(value)

        /** [time] in milliseconds, the base unit. */
        fun toBaseUnitOf(time: TimeValue): Long = time.timeUnit.toMillis(time.value)

        /** [millis] for a log line, in milliseconds. */
        fun describe(millis: Long): String = "${millis}ms"
    }
}
