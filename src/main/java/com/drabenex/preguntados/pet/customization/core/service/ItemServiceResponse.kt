/*
 * Pairs a list of Items with a single ItemPriceResponse.
 */
package com.drabenex.preguntados.pet.customization.core.service

import com.drabenex.preguntados.pet.customization.core.domain.Item

data class ItemServiceResponse(val items: List<Item>, val itemPrice: ItemPriceResponse)
