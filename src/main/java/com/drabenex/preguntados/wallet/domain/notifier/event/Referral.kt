/*
 * Immutable value describing currency earned: game play, tracked action and paid flag.
 */
package com.drabenex.preguntados.wallet.domain.notifier.event

data class Referral(val gamePlay: String, val actionToTrack: String, val isPaid: Boolean)
