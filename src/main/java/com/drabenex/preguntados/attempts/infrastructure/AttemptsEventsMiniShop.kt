/*
 * Handles mini shop requests by publishing an event on the shared attempts event bus, and leaves
 * opening the shop to whoever observes it.
 */
package com.drabenex.preguntados.attempts.infrastructure

import com.drabenex.preguntados.attempts.AttemptsEvent
import com.drabenex.preguntados.attempts.RxAttemptsEvents
import com.drabenex.preguntados.attempts.infrastructure.minishop.MiniShop

class AttemptsEventsMiniShop(private val navigationEvents : RxAttemptsEvents) : MiniShop {

    override fun showCreditsMiniShop() {
        navigationEvents.notify(AttemptsEvent.MUST_OPEN_CREDITS_MINI_SHOP)
    }

}
