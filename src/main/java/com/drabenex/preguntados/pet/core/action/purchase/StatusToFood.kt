/*
 * Rx mapping function that takes the food from a Status. apply delegates to toFood, which can also
 * be called directly.
 */
package com.drabenex.preguntados.pet.core.action.purchase

import com.drabenex.preguntados.pet.core.domain.Food
import com.drabenex.preguntados.pet.core.domain.Status
import io.reactivex.rxjava3.functions.Function

object StatusToFood : Function<Status, Food> {

    override fun apply(t: Status): Food =
            toFood(t)

    fun toFood(it: Status) =
            it.food
}
