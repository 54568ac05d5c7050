package app.log

import app.core.LogLevel as CoreLogLevel

/**
 * The levels Logger2 filters by: a message passes when its order is at or above the threshold's.
 * DEV is the lowest; INTERNAL shares VERBOSE's order.
 */
internal enum class LogLevel(val order: Int) {
    DEV(1),
    VERBOSE(2),
    INTERNAL(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    NONE(Int.MAX_VALUE);

    companion object {
        fun fromCore(level: CoreLogLevel): LogLevel = valueOf(level.name)
    }
}
