/*
 * Describes a named ad space's adapter setup: server, id, type and optional string extras.
 */
package com.drabenex.ads.core.config.domain

data class AdSpaceConfiguration(
    val name: String,
    override val server: String,
    override val id: String,
    override val type: String,
    override val extras: Map<String, String> = mapOf()
) : AdAdapterConfiguration
