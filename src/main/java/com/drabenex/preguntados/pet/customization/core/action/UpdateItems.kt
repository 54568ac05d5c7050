/*
 * Refreshes the local item catalog from ItemsService. The items from one fetched response go into
 * ItemRepository and its card price into CardPriceRepository. The count of available paid items is
 * then reported to analytics. The returned Completable only signals that these side effects
 * finished and discards the response itself.
 */
package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.pet.core.domain.Price
import com.drabenex.preguntados.pet.customization.core.analytics.PetCustomizationTracker
import com.drabenex.preguntados.pet.customization.core.repository.CardPriceRepository
import com.drabenex.preguntados.pet.customization.core.repository.ItemRepository
import com.drabenex.preguntados.pet.customization.core.service.ItemPriceResponse
import com.drabenex.preguntados.pet.customization.core.service.ItemServiceResponse
import com.drabenex.preguntados.pet.customization.core.service.ItemsService
import io.reactivex.rxjava3.core.Completable

class UpdateItems(
    private val itemsService: ItemsService,
    private val itemRepository: ItemRepository,
    private val cardPriceRepository: CardPriceRepository,
    private val analytics: PetCustomizationTracker
) {
    /**
     * Nothing is fetched until the Completable is subscribed, and a failed find touches no
     * repository. The steps run in order, so an exception while storing the items skips the price
     * and the tracking, and it reaches the subscriber as an error.
     */
    operator fun invoke(): Completable = itemsService
        .find()
        .doOnSuccess { serviceResponse ->
            storeItems(serviceResponse)
            storeCardPrice(serviceResponse.itemPrice)
            trackItems(serviceResponse)
        }
        .ignoreElement()

    private fun trackItems(serviceResponse: ItemServiceResponse) {
        val paidItems = serviceResponse.countAvailablePaidItems()
        analytics.trackItemsObtained(paidItems)
    }

    private fun storeCardPrice(response: ItemPriceResponse) {
        val cardPrice = Price(response.currency, response.amount)
        cardPriceRepository.put(cardPrice)
    }

    private fun storeItems(response: ItemServiceResponse) {
        itemRepository.putAll(response.items)
    }
}
