/*
 * Rx predicate that keeps only FOOD_PURCHASED pet events. test delegates to isFoodPurchased, which
 * can also be called directly.
 */
package com.drabenex.preguntados.pet.core.action.purchase

import com.drabenex.preguntados.pet.core.service.PetEvent
import io.reactivex.rxjava3.functions.Predicate

object FoodPurchasedFilter : Predicate<PetEvent> {

    override fun test(t: PetEvent): Boolean =
            isFoodPurchased(t)

    fun isFoodPurchased(it: PetEvent) =
            it == PetEvent.FOOD_PURCHASED
}
