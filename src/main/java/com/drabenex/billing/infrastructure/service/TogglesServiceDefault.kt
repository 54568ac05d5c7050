package com.drabenex.billing.infrastructure.service

import com.drabenex.billing.core.domain.service.TogglesService
import com.drabenex.preguntados.toggles.TogglesModule

/**
 * Reads the product-not-found tracking toggle from the app's toggles; off unless the toggle says so.
 */
class TogglesServiceDefault : TogglesService {
    override fun isProductNotFoundTrackEnabled(): Boolean =
        TogglesModule.getTogglesService().find(PRODUCT_NOT_FOUND_TRACK_TOGGLE, false).isEnabled

    private companion object {
        const val PRODUCT_NOT_FOUND_TRACK_TOGGLE = "is_product_not_found_track_enabled"
    }
}
