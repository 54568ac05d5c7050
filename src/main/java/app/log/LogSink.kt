package app.log

/** Receives each message that Logger2 lets through. */
internal interface LogSink {
    fun log(level: LogLevel, tag: String, message: String)
}
