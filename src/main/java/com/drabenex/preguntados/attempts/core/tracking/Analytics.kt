/*
 * Declares tracking hooks for play clicks, the attempts pop-up, renewals by video or by price, and
 * the mini shop.
 */
package com.drabenex.preguntados.attempts.core.tracking

import com.drabenex.preguntados.attempts.core.domain.Price

interface Analytics {
    fun trackClickPlay(option: Int)
    fun trackShowAttemptsPopUp()
    fun trackRenewAttemptsByVideo()
    fun trackRenewAttempts(price: Price)
    fun trackShowMiniShop()
}
