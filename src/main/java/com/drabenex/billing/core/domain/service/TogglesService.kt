/*
 * Asks whether product-not-found tracking is on; TogglesServiceDefault answers from toggles.
 */
package com.drabenex.billing.core.domain.service

interface TogglesService {
    fun isProductNotFoundTrackEnabled(): Boolean
}
