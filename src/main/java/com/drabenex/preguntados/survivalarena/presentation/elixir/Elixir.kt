/*
 * Contract between the elixir view and its presenter: the presenter pushes the timer, price,
 * button state, revive and close to the view, and the view reports attach, detach and taps.
 */
package com.drabenex.preguntados.survivalarena.presentation.elixir

import com.drabenex.preguntados.survivalarena.core.domain.Price

interface Elixir {

    interface View {
        fun close()
        fun elixirButton(enabled: Boolean)
        fun timeoutPopup(seconds: Int)
        fun price(price: Price)
        fun revive()
        fun updateTimeoutInSecs(secondsRemaining: Int)
    }

    interface Presenter {
        fun viewAttached()
        fun viewDetached()
        fun use()
    }
}
