/*
 * Gson model of the items response: the item list plus the price under card_price.
 */
package com.drabenex.preguntados.pet.customization.infrastructure.service

import com.google.gson.annotations.SerializedName

data class ItemsData(@SerializedName("items") val items: List<ItemData>, @SerializedName("card_price") val cardPrice: CardPriceData)
