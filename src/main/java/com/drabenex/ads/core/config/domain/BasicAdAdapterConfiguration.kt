/*
 * Adapter settings with no space name: server, id, type and string extras, empty by default.
 */
package com.drabenex.ads.core.config.domain

data class BasicAdAdapterConfiguration(
    override val server: String,
    override val id: String,
    override val type: String,
    override val extras: Map<String, String> = mapOf()
) : AdAdapterConfiguration
