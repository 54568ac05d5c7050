/*
 * Carries only the name of a pet event as an immutable value.
 */
package com.drabenex.preguntados.pet

data class PetExternalEvent(
    val eventName: String
)
