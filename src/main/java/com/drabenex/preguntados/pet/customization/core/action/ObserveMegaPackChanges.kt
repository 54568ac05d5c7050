package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.pet.customization.core.repository.MegaPackEvents
import ht.u_2

class ObserveMegaPackChanges(private val megaPackEvents: MegaPackEvents) {

    operator fun invoke(): u_2<MegaPackEvents.MegaPackUpdate> {
        // Hands back the purchase updates from megaPackEvents unchanged.
        return megaPackEvents.observePurchases()
    }
}
