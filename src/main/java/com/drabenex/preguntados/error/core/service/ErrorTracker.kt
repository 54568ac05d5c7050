/*
 * Contract for recording a Throwable under a numeric identifier.
 */
package com.drabenex.preguntados.error.core.service

interface ErrorTracker {

    fun track(id: Long, throwable: Throwable)
}
