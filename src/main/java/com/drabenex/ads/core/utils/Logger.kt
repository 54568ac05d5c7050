/*
 * Logging contract that AdsLogger delegates to. The lambda overloads take message suppliers, so an
 * implementation can skip building text it will not output.
 */
package com.drabenex.ads.core.utils

interface Logger {
    fun info(tag: String, msg: String)
    fun debug(tag: String, msg: String)
    fun debug(tag: String, lazyMsg: () -> String)
    fun error(tag: String, msg: String, e: Throwable? = null)
    fun warn(tag: String, msg: String, e: Throwable? = null)
    fun info(tag: String, layMsg: () -> String)
}
