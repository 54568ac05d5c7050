/*
 * Public contract for sending a named custom event with string properties.
 */
package com.drabenex.preguntados.braze.domain.action

interface ProcessCustomEventAction {

    fun invoke(name: String, eventProperties: Map<String, String>)

}
