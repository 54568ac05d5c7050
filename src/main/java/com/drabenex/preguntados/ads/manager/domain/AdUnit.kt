/*
 * Describes one ad unit: its id, server, name, type and an enabled flag.
 */
package com.drabenex.preguntados.ads.manager.domain

data class AdUnit(
    val id: String,
    val server: String,
    val name: String,
    val enabled: Boolean,
    val type: String
)
