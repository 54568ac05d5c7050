/*
 * Exposes one yes-or-no check on whether economy tracking is enabled.
 */
package com.drabenex.preguntados.economy

interface EconomyTrackingToggleService {
    fun isEnabled(): Boolean
}
