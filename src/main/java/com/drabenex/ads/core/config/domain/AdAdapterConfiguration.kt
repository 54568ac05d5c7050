/*
 * Describes an ad adapter by id, server, type and string extras, with lookups for its extras.
 */
package com.drabenex.ads.core.config.domain

interface AdAdapterConfiguration {
    val id: String
    val server: String
    val type: String
    val extras: Map<String, String?>

    fun containsExtraParam(name: String): Boolean {
        return extras.containsKey(name)
    }

    fun getRequiredExtraParam(name: String): String {
        // A key mapped to null throws here too.
        return extras[name] ?: throw RuntimeException("Missing extra param $name")
    }
}
