/*
 * Declares a port for recording a user tag string somewhere.
 */
package com.drabenex.preguntados.config.domain.services

interface AppConfigTracker {
    fun trackUserTag(userTag: String)
}
