package com.drabenex.preguntados.minishop.v8.core.service

/**
 * Opens the shop with more deals than the minishop offers.
 */
interface MoreDealsService {
    fun show()
}
