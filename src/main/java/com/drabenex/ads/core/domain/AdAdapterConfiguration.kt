/*
 * Describes an ad adapter's settings (id, server, type and a string map of extras), with helpers
 * to test for an extra or demand one.
 */
package com.drabenex.ads.core.domain

import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.AdsLoggerTag

interface AdAdapterConfiguration {

    val id: String
    val server: String
    val type: String
    val extras: Map<String, String>

    fun containsExtraParam(name: String): Boolean = extras.containsKey(name)

    fun getRequiredExtraParam(name: String): String {
        // A missing key is logged under the adapter-config tag and then thrown as a
        // RuntimeException with the same message, so this never returns null.
        return extras[name] ?: run {
            val errorMessage = "Missing extra param $name"
            AdsLogger.error(AdsLoggerTag.custom("adapter-config"), errorMessage)

            throw RuntimeException(errorMessage)
        }
    }

}
