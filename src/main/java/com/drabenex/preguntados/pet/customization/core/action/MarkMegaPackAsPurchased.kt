/*
 * Marks a mega pack as purchased by passing its name to the mega-pack events' updatePurchase.
 */
package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.pet.customization.core.repository.MegaPackEvents

class MarkMegaPackAsPurchased(private val megaPackEvents: MegaPackEvents) {

    operator fun invoke(packName: String) {
        megaPackEvents.updatePurchase(packName)
    }
}
