package app.chat.main

/** The log level that the app sets through InitParams; LogLevelMapper maps it onto app.core.LogLevel. */
enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE,
}
