package com.amazonaws.ivs.chat.messaging.logger

/**
 * Logger interface for logging messages of different levels.
 */
public interface ChatLogger {
    /**
     * Logs a debug message.
     *
     * @param message The message to log at debug level.
     */
    public fun debug(message: String)

    /**
     * Logs an informational message.
     *
     * @param message The message to log at info level.
     */
    public fun info(message: String)

    /**
     * Logs an error message.
     *
     * @param message The message to log at error level.
     * @param throwable (Optional) A Throwable associated with the error.
     */
    public fun error(message: String, throwable: Throwable?)
}
