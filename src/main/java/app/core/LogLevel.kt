/*
 * Ranks log severities by order; NONE uses Int.MAX_VALUE, above every other level.
 */
package app.core

enum class LogLevel(internal val order: Int) {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    NONE(Int.MAX_VALUE)
}
