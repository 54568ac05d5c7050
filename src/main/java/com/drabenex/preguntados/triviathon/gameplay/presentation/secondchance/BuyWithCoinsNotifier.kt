package com.drabenex.preguntados.triviathon.gameplay.presentation.secondchance

import h.c.a.l.d

/**
 * Forwards to onBuySecondChanceWithCoins; holds no state, so one shared instance serves all calls.
 */
internal object BuyWithCoinsNotifier : d<SecondChanceDialogFragment.Callbacks> {
    override fun accept(callbacks: SecondChanceDialogFragment.Callbacks) {
        callbacks.onBuySecondChanceWithCoins()
    }
}
