/*
 * Immutable value holding the game play and trigger of a currency spend.
 */
package com.drabenex.preguntados.wallet.domain.notifier.event

data class DecreaseReferral(val gamePlay: String, val trigger: String)
