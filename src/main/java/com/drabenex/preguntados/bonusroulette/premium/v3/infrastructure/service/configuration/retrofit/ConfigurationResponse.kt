/*
 * Gson model of the roulette configuration body: the product to sell and its list of pockets.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.infrastructure.service.configuration.retrofit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfigurationResponse(@SerializedName("productId") val productId: String,
                                 @SerializedName("pockets") val pockets: List<PocketResponse>) : Serializable
