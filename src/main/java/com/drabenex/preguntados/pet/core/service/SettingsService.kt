/*
 * Fetches the settings together with the pet, rescue and food prices as one Response in a single
 * asynchronous call.
 */
package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.FoodPrice
import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.core.domain.Settings
import io.reactivex.rxjava3.core.Single

interface SettingsService {
    fun findSettings(): Single<Response>

    data class Response(
        val settings: Settings,
        val petPrice: Price,
        val rescuePrice: Price,
        val foodPrice: FoodPrice
    )
}
