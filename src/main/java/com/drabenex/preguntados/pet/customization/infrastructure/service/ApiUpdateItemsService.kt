/*
 * Loads the player's items and the card price from the customization API, retrying transient
 * failures, then maps the response into domain types. find builds the request from the session tag
 * and player id and wraps it with retryItems. It then turns each ItemData into an Item and the
 * card price into an ItemPriceResponse. An error is retried only when it is an IOException, a
 * TimeoutException or a ServerException; any other error reaches the subscriber at once.
 */
package com.drabenex.preguntados.pet.customization.infrastructure.service

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.pet.core.domain.Progress
import com.drabenex.preguntados.pet.customization.core.domain.Category
import com.drabenex.preguntados.pet.customization.core.domain.Item
import com.drabenex.preguntados.pet.customization.core.service.ItemPriceResponse
import com.drabenex.preguntados.pet.customization.core.service.ItemServiceResponse
import com.drabenex.preguntados.pet.customization.core.service.ItemsService
import com.drabenex.preguntados.pet.customization.infrastructure.service.CustomizationApiClient.Companion.API_VERSION
import com.drabenex.preguntados.pet.customization.infrastructure.service.CustomizationApiClient.Companion.ITEMS_VERSION
import com.drabenex.preguntados.rest.error.ServerException
import com.drabenex.preguntados.rxextensions.retry
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeoutException

class ApiUpdateItemsService(
    private val apiClient: CustomizationApiClient,
    private val sessionConfiguration: SessionConfiguration
) : ItemsService {

    /**
     * These values go to the project's retry extension: a count of 7 and a wait of 5 seconds.
     */
    private companion object {
        const val SECONDS_TO_WAIT_FOR_RETRY = 5L
        const val MAX_RETRIES = 7L
    }

    override fun find(): Single<ItemServiceResponse> {
        return retryItems(
            apiClient.findItems(
                API_VERSION,
                sessionConfiguration.userTag,
                ITEMS_VERSION,
                sessionConfiguration.playerId
            ))
            .map { ItemServiceResponse(it.toItems(), it.cardPrice.toPriceResponse()) }
    }

    /**
     * Copies the items into a new list in server order. An empty items array gives an empty list.
     */
    private fun ItemsData.toItems(): List<Item> {
        return mutableListOf<Item>().also { listItems ->  addItems(items, listItems) }
    }

    private fun addItems(items: List<ItemData>, listItems: MutableList<Item>) {
        items.forEach { itemData ->
            listItems.add(itemData.toItem())
        }
    }

    /**
     * Unlike the purchase path, this keeps the pack name, which is null when the response has
     * none.
     */
    private fun ItemData.toItem(): Item {
        return Item(
            name, category.toCategory(), Progress(
                progress.current,
                progress.threshold
            ),
            packName
        )
    }

    /**
     * An unknown category makes valueOf throw inside map, which runs after retryItems. That error
     * fails find without being retried.
     */
    private fun String.toCategory(): Category {
        return Category.valueOf(uppercase(Locale.US))
    }

    private fun CardPriceData.toPriceResponse() : ItemPriceResponse{
        return ItemPriceResponse(amount, currency)
    }

    private fun Throwable.isRetryable(): Boolean {
        return isIoOrTimeout() || isServerError();
    }

    private fun Throwable.isIoOrTimeout(): Boolean {
        return this is IOException || this is TimeoutException
    }

    private fun Throwable.isServerError(): Boolean {
        return this is ServerException
    }

    /**
     * Only the network Single is wrapped, so each retry repeats the HTTP request itself.
     */
    private fun retryItems(single: Single<ItemsData>): Single<ItemsData> {
        return single.retry(
            { it.isRetryable() },
            MAX_RETRIES,
            SECONDS_TO_WAIT_FOR_RETRY
        )
    }

}
