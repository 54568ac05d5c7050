/*
 * Sends one named tracking event with string key-value parameters.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure

interface TrackerService {
    fun trackWithParams(name: String, params: Map<String, String>)
}
