/*
 * Wraps a finishing position's integer value in its own type.
 */
package com.drabenex.preguntados.survivalarena.core.domain

data class FinishPosition(val value: Int)
