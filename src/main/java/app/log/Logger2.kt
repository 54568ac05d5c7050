/*
 * Filters log messages against one process-wide threshold and hands those that pass to a list of
 * sinks, starting with a console sink. Every logging overload funnels by tag and level into write,
 * either directly or through priority. Vararg overloads format the message only when arguments are
 * given. Before each sink call, write prepends a timestamp and the calling class, method and line,
 * found by walking the current thread's stack, unless enabled is false.
 */
package app.log

import app.core.LogLevel as CoreLogLevel
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale

internal object Logger2 {
    /**
     * Controls only the caller prefix added in write; messages still reach the sinks when this is
     * false.
     */
    var enabled: Boolean = true
    var level: LogLevel = LogLevel.WARN
        set(value) {
            // The threshold is never INTERNAL: asking for it stores VERBOSE, so INTERNAL messages
            // pass only if their order is at least VERBOSE's.
            field = if (value == LogLevel.INTERNAL) {
                LogLevel.VERBOSE
            } else {
                value
            }
        }

    fun setLevel(coreLogLevel: CoreLogLevel) {
        level = LogLevel.fromCore(coreLogLevel)
    }

    /**
     * Sinks are called in the order they were added; init adds the console sink first.
     */
    private val listeners = mutableListOf<LogSink>()
    private val defaultTag = LogTag.DEFAULT

    private val ignoredClassNames = setOf(Logger2::class.java.name)
    /**
     * SimpleDateFormat is not thread-safe, so every use below is wrapped in synchronized on this
     * instance.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    init {
        // Initial listener
        listeners.add(ConsoleLogSink())
    }

    private fun callerLocation(elements: Array<out StackTraceElement>): String? {
        val logger2ClassName = Logger2::class.java.name
        var foundLogger2Class = false
        var caller: StackTraceElement? = null

        for (i in elements.indices) {
            val el = elements[i]
            val className = el.className
            if (className.contains(logger2ClassName, ignoreCase = true)) {
                foundLogger2Class = true
            }
            if (foundLogger2Class) {
                // startsWith() for inner class check
                if (className.startsWith(logger2ClassName) || className in ignoredClassNames) {
                    continue
                }
                caller = el
                break
            }
        }
        caller ?: return null
        val className = caller.className.split(".")
        val fileName = className.toTypedArray()[className.size - 1]
        val lineNumber = caller.lineNumber
        val methodName = caller.methodName
        val time = synchronized(timeFormat) { timeFormat.format(System.currentTimeMillis()) }
        return "[$time $fileName:$methodName():$lineNumber]"
    }

    fun internal(logTag: LogTag, message: String) {
        if (isLoggable(LogLevel.INTERNAL)) {
            write(logTag.tag(), LogLevel.INTERNAL, message)
        }
    }

    fun internal(message: String) {
        internal(LogTag.DEFAULT, message)
    }

    /**
     * A null message becomes empty and is logged at DEV under the default tag.
     */
    fun log(message: String?) {
        dev(message ?: "")
    }

    fun log(tr: Throwable?) {
        dev(tr)
    }

    // Short forms that parts of the library call.
    fun logd(message: String?) {
        debug(message)
    }

    fun logw(message: String?) {
        warn(message)
    }

    fun verbose2(message: String) {
        verbose(message)
    }

    fun devWithTag(tag: LogTag, message: String) {
        dev(tag, message)
    }

    /** WebSocket connection stat events, at DEV level under the connection tag. */
    fun wsStat(message: String) {
        dev(LogTag.CONNECTION, message)
    }

    fun logError(message: String?, tr: Throwable?) {
        // A null message shows up as the text null in the template, and a null throwable leaves
        // only the trailing newline.
        error(defaultTag.tag(), "$message\n${throwableText(tr)}")
    }

    fun debug(message: String?) {
        debug(defaultTag, message)
    }

    fun debug(tag: LogTag, message: String?) {
        debug(tag.tag(), message)
    }

    fun debug(tag: String, message: String?) {
        write(tag, LogLevel.DEBUG, message)
    }

    fun debug(message: String?, vararg args: Any) {
        debug(defaultTag, message, *args)
    }

    fun debug(tag: LogTag, message: String?, vararg args: Any) {
        debug(tag.tag(), message, *args)
    }

    fun debug(tag: String, message: String?, vararg args: Any) {
        if (isLoggable(LogLevel.DEBUG)) {
            // format runs only when arguments are given, so a message containing % and no args is
            // passed through unchanged; info, verbose and dev do the same.
            priority(LogLevel.DEBUG, tag, if (args.isEmpty()) message else message?.format(*args))
        }
    }

    fun debug(tr: Throwable?) {
        debug(defaultTag, tr)
    }

    fun debug(tag: LogTag, tr: Throwable?) {
        debug(tag.tag(), tr)
    }

    fun debug(tag: String, tr: Throwable?) {
        write(tag, LogLevel.DEBUG, throwableText(tr))
    }

    fun info(message: String?, vararg args: Any) {
        info(defaultTag, message, *args)
    }

    fun info(tag: LogTag, message: String?, vararg args: Any) {
        info(tag.tag(), message, *args)
    }

    fun info(tag: String, message: String?, vararg args: Any) {
        if (isLoggable(LogLevel.INFO)) {
            priority(LogLevel.INFO, tag, if (args.isEmpty()) message else message?.format(*args))
        }
    }

    fun warn(message: String?) {
        warn(defaultTag, message)
    }

    fun warn(tag: LogTag, message: String?) {
        warn(tag.tag(), message)
    }

    fun warn(tag: String, message: String?) {
        write(tag, LogLevel.WARN, message)
    }

    fun error(message: String?) {
        error(defaultTag, message)
    }

    fun error(tag: LogTag, message: String?) {
        error(tag.tag(), message)
    }

    fun error(tag: String, message: String?) {
        write(tag, LogLevel.ERROR, message)
    }

    fun error(tr: Throwable?) {
        error(defaultTag, tr)
    }

    fun error(tag: LogTag, tr: Throwable?) {
        error(tag.tag(), tr)
    }

    fun error(tag: String, tr: Throwable?) {
        error(tag, throwableText(tr))
    }

    fun verbose(message: String, vararg args: Any) {
        verbose(LogTag.DEFAULT, message, *args)
    }

    fun verbose(tag: LogTag, message: String, vararg args: Any) {
        verbose(tag.tag(), message, *args)
    }

    fun verbose(tag: String, message: String, vararg args: Any) {
        if (isLoggable(LogLevel.VERBOSE)) {
            priority(LogLevel.VERBOSE, tag, if (args.isEmpty()) message else message.format(*args))
        }
    }

    fun dev(message: String, vararg args: Any) {
        dev(LogTag.DEFAULT, message, *args)
    }

    fun dev(tag: LogTag, message: String, vararg args: Any) {
        dev(tag.tag(), message, *args)
    }

    fun dev(tag: String, message: String, vararg args: Any) {
        if (isLoggable(LogLevel.DEV)) {
            priority(LogLevel.DEV, tag, if (args.isEmpty()) message else message.format(*args))
        }
    }

    fun dev(tr: Throwable?) {
        dev(LogTag.DEFAULT, tr)
    }

    fun dev(tag: LogTag, tr: Throwable?) {
        dev(tag.tag(), tr)
    }

    fun dev(tag: String, tr: Throwable?) {
        // No args are passed, so the trace text never goes through format and any % in it is kept.
        dev(tag, throwableText(tr))
    }

    /**
     * Returns an empty string if any link in the cause chain is an UnknownHostException. Otherwise
     * it prints the whole trace, causes included, into a string.
     */
    fun stackTraceString(tr: Throwable): String {
        var t: Throwable? = tr
        while (t != null) {
            if (t is UnknownHostException) {
                return ""
            }
            t = t.cause
        }
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        tr.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    fun throwableText(tr: Throwable?): String {
        return if (tr == null) "" else stackTraceString(tr)
    }

    /**
     * A level passes when its order is at least the threshold's: with threshold order 3, order 2
     * is dropped and orders 3 and 4 pass.
     */
    fun isLoggable(level: LogLevel): Boolean {
        // Check if lower level of log should be filtered
        return level.order >= this.level.order
    }

    // Priority logging
    private fun priority(level: LogLevel, tag: String, message: String?) {
        if (isLoggable(level)) {
            write(tag, level, message)
        }
    }

    /**
     * Writes at most one pair: among those passing the threshold, it takes the one with the
     * smallest order, the most detailed level still enabled. If pairs of order 2 and 4 both pass,
     * only the order-2 message is written. Ties keep the first pair, and nothing is written when
     * no pair passes or pairs is empty.
     */
    fun logPriority(tag: LogTag, vararg pairs: Pair<LogLevel, String>) {
        val logs = pairs.filter { isLoggable(it.first) }
        val logLevelPriority = logs.minByOrNull { it.first.order }

        logLevelPriority?.let {
            priority(it.first, tag.tag(), it.second)
        }
    }

    private fun write(tag: String, level: LogLevel, message: String?) {
        if (!isLoggable(level)) return

        // The caller prefix is built inside the loop, so the stack is walked once per sink.
        listeners.forEach {
            var processedMessage = message ?: ""
            if (enabled) {
                processedMessage = "${callerPrefix()} $processedMessage"
            }

            it.log(level, tag, processedMessage)
        }
    }

    private fun callerPrefix(): String {
        val callerLocation = Thread.currentThread().stackTrace?.let { callerLocation(it) }
        // With no caller frame the prefix is empty, so write leaves a single leading space before
        // the message.
        return callerLocation ?: ""
    }
}
