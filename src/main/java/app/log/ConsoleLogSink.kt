package app.log

import android.util.Log

/** Logger2's first sink: writes each message to the Android log at its level. */
internal class ConsoleLogSink : LogSink {
    override fun log(level: LogLevel, tag: String, message: String) {
        when (level) {
            LogLevel.DEV, LogLevel.VERBOSE, LogLevel.INTERNAL -> Log.v(tag, message)
            LogLevel.DEBUG -> Log.d(tag, message)
            LogLevel.INFO -> Log.i(tag, message)
            LogLevel.WARN -> Log.w(tag, message)
            LogLevel.ERROR -> Log.e(tag, message)
            LogLevel.NONE -> Unit
        }
    }
}
