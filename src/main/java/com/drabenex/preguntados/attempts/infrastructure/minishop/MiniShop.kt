package com.drabenex.preguntados.attempts.infrastructure.minishop

/**
 * Opens the credits mini shop when the player lacks credits to renew attempts.
 */
interface MiniShop {
    fun showCreditsMiniShop()
}
