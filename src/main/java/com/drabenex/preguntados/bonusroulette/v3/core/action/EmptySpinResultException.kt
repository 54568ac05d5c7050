/*
 * Signals that the spin service returned no pocket; it extends Throwable directly.
 */
package com.drabenex.preguntados.bonusroulette.v3.core.action

class EmptySpinResultException(msg: String) : Throwable(message = msg)
