/*
 * Writes chat log messages to Android's Log under one tag, which defaults to IVSChat, prefixing
 * each level's text with its own emoji marker.
 */
package com.amazonaws.ivs.chat.messaging.logger

import android.util.Log

/**
 * System logger implementation.
 */
@PublishedApi
internal class SystemLogger(private val tag: String = "IVSChat") : ChatLogger {
    override fun debug(message: String) {
        Log.d(tag, "🟤 $message")
    }
    override fun error(message: String, e: Throwable?) {
        // A non-null throwable is handed to Log.e so that its stack trace is logged with the
        // message.
        Log.e(tag, "🔴 $message", e)
    }
    override fun info(message: String) {
        Log.i(tag, "🟢 $message")
    }
}
