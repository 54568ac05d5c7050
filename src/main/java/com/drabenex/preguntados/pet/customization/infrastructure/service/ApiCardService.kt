/*
 * Buys one card for the session's player through the customization API and maps the returned item
 * data into a domain Item with a Category and Progress. The request carries the fixed version
 * headers plus the session tag and player id, and nothing is sent until the returned Single is
 * subscribed.
 */
package com.drabenex.preguntados.pet.customization.infrastructure.service

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.pet.core.domain.Progress
import com.drabenex.preguntados.pet.customization.core.domain.Category
import com.drabenex.preguntados.pet.customization.core.domain.Item
import com.drabenex.preguntados.pet.customization.core.service.CardService
import com.drabenex.preguntados.pet.customization.infrastructure.service.CustomizationApiClient.Companion.API_VERSION
import com.drabenex.preguntados.pet.customization.infrastructure.service.CustomizationApiClient.Companion.ITEMS_VERSION
import io.reactivex.rxjava3.core.Single
import java.util.Locale

class ApiCardService(private val apiClient: CustomizationApiClient,
                       private val sessionConfiguration: SessionConfiguration): CardService {

    override fun purchase(): Single<Item> {
        return apiClient
            .purchaseCard(
                API_VERSION,
                sessionConfiguration.userTag,
                ITEMS_VERSION,
                sessionConfiguration.playerId
            ).map { Item(it.name, it.category.toCategory(), Progress(it.progress.current, it.progress.threshold)) }
    }

    /**
     * Uppercases with Locale.US so that "hat" becomes "HAT" whatever the device locale is. A value
     * matching no Category constant makes valueOf throw, which fails the purchase Single.
     */
    private fun String.toCategory(): Category {
        return Category.valueOf(uppercase(Locale.US))
    }
}
