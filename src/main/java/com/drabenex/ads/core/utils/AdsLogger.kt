/*
 * Static logging entry point that forwards every call to whichever Logger is stored at call time.
 * It starts with NOPLogger, and init or setDebug replaces that logger.
 */
package com.drabenex.ads.core.utils

object AdsLogger {

    private var logger: Logger = NOPLogger()

    @JvmStatic
    fun debug(tag: String, msg: String) {
        logger.debug(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String, lazyMsg: () -> String) {
        // The lambda is passed on without being evaluated, so the logger decides whether to build
        // the message.
        logger.debug(tag, lazyMsg)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, msg: String, e: Throwable? = null) {
        logger.error(tag, msg, e)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        logger.info(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, layMsg: () -> String) {
        logger.info(tag, layMsg)
    }

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, msg: String, e: Throwable? = null) {
        logger.warn(tag, msg, e)
    }

    /**
     * Replaces the current logger outright; a later setDebug call overrides a logger set here.
     */
    fun init(logger: Logger) {
        this.logger = logger
    }

    /**
     * Switches between Logcat logging when enabled and no-op logging otherwise.
     */
    fun setDebug(enabled: Boolean) {
        val theLogger = if (enabled) {
            LogcatLogger()
        } else {
            NOPLogger()
        }
        // Because setDebug goes through init, it discards any custom logger installed earlier.
        init(theLogger)
    }
}
