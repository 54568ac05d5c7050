/*
 * Converts this package's LogLevel into app.core.LogLevel by matching each constant to the one
 * with the same name.
 */
package app.chat.main

fun LogLevel.toLogLevel(): app.core.LogLevel {
    return when (this) {
        LogLevel.VERBOSE -> app.core.LogLevel.VERBOSE
        LogLevel.DEBUG -> app.core.LogLevel.DEBUG
        LogLevel.INFO -> app.core.LogLevel.INFO
        LogLevel.WARN -> app.core.LogLevel.WARN
        LogLevel.ERROR -> app.core.LogLevel.ERROR
        LogLevel.NONE -> app.core.LogLevel.NONE
    }
}
