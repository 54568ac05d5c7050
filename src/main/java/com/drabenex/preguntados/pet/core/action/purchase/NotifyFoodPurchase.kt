/*
 * Pushes a FOOD_PURCHASED event onto the PetEventBus, where ObserveFoodPurchase filters for it and
 * emits the stored food.
 */
package com.drabenex.preguntados.pet.core.action.purchase

import com.drabenex.preguntados.pet.core.service.PetEvent
import com.drabenex.preguntados.pet.core.service.PetEventBus

class NotifyFoodPurchase(private val petEventBus: PetEventBus) {

    operator fun invoke() {
        petEventBus.notify(PetEvent.FOOD_PURCHASED)
    }
}
