/*
 * Reads the WebView user-agent once on the main dispatcher and serves it through a non-blocking
 * supplier. Before the lookup finishes, or after it fails, the supplier returns an empty string.
 */
package com.drabenex.ads.core.device

import android.content.Context
import android.webkit.WebView
import com.drabenex.ads.core.utils.AdsLogger
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class UserAgentRetriever {

    private val logTag = "device"
    private var userAgent: Deferred<String>? = null

    private fun loadUserAgent(context: Context): String {
        val userAgent = try {
            WebView(context).settings.userAgentString
        } catch (exception: RuntimeException) {
            AdsLogger.error(logTag, "Failed to retrieve user agent", exception)
            ""
        }
        AdsLogger.info(logTag, UserAgentMessage(userAgent))
        return userAgent
    }

    @Synchronized
    fun fetchUserAgent(context: Context) {
        // Lock plus null check start at most one lookup per instance.
        if (userAgent == null) {
            AdsLogger.info(logTag, RetrievingMessage)
            userAgent = GlobalScope.async(Dispatchers.Main) { loadUserAgent(context) }
        }
    }

    fun getSupplier(): () -> String {
        return {
            // Reads the field on each call, so earlier suppliers see later results.
            userAgent?.takeIf { it.isCompleted }?.getCompleted() ?: ""
        }
    }

}
