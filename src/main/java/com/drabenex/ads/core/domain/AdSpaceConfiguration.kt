/*
 * Names one ad space and carries its adapter settings, with no extras by default.
 */
package com.drabenex.ads.core.domain

data class AdSpaceConfiguration(
    val name: String,
    override val server: String,
    override val id: String,
    override val type: String,
    override val extras: Map<String, String> = emptyMap()
) : AdAdapterConfiguration
