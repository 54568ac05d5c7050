/*
 * Turns each FOOD_PURCHASED event from the PetEventBus into the food of the stored status. The
 * filter drops other events, each match reads the repository, and StatusToFood extracts the food.
 */
package com.drabenex.preguntados.pet.core.action.purchase

import com.drabenex.preguntados.pet.core.repository.StatusRepository
import com.drabenex.preguntados.pet.core.service.PetEventBus
import io.reactivex.rxjava3.core.Maybe

class ObserveFoodPurchase(private val statusRepository: StatusRepository,
                          private val petEventBus: PetEventBus) {

    operator fun invoke() =
            petEventBus
                    .observe()
                    .filter(FoodPurchasedFilter)
                    .flatMapMaybe { findStatusLazily() }
                    .map(StatusToFood)

    private fun findStatusLazily() =
            Maybe.fromCallable { findStatus(this) }

    companion object {

        private fun findStatus(purchase: ObserveFoodPurchase) =
                purchase.statusRepository.find()
    }
}
