/*
 * Gives a price as an integer amount in a named currency, keyed by property name.
 */
package com.drabenex.preguntados.datasource.dto.economyV3.classic

import java.io.Serializable

data class ClassicPriceDTO(
    val amount: Int,
    val currency: String
) : Serializable
