/*
 * Holds one updated credit amount as an immutable value.
 */
package com.drabenex.preguntados.core.infrastructure.credits.factory

data class CreditsEvent(val updatedAmount: Int)
