/*
 * Produces the agent string sent with network requests.
 */
package com.drabenex.preguntados.utils.network

interface EterAgentBuilder {
    fun buildDefault(): String
}
