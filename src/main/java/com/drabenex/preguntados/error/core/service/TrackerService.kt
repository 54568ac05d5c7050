/*
 * Contract for logging a named event with string key-value parameters.
 */
package com.drabenex.preguntados.error.core.service

interface TrackerService {

    fun trackWithParams(name: String, params: Map<String, String>)
}
