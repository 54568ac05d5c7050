/*
 * Holds the product id and the list of pockets of the configuration response, read from the JSON
 * keys "productId" and "pockets".
 */
package com.drabenex.preguntados.bonusroulette.premium.infrastructure.service.configuration.retrofit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfigurationResponse(@SerializedName("productId") val productId: String,
                                 @SerializedName("pockets") val pockets: List<PocketResponse>) : Serializable
