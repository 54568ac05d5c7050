/*
 * Error GetSpinResult emits when the spin service returns no pocket.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.action

class EmptySpinResultException(msg: String) : Throwable(msg)
