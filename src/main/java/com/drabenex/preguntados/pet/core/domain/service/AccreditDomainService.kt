/*
 * Credits food through AccreditFoodService. Depending on toggles, it then sends a cookies-stock
 * event built from the returned status to the event bus. After success, it tracks the earned
 * currency with a mode name and action chosen from the feature. The status passes through
 * unchanged.
 */
package com.drabenex.preguntados.pet.core.domain.service

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.domain.Feature
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.AccreditFoodService
import com.drabenex.preguntados.pet.infrastructure.Factory
import com.drabenex.preguntados.pet.infrastructure.service.TogglesService
import io.reactivex.rxjava3.core.Single

class AccreditDomainService(private val accreditFoodService: AccreditFoodService, private val analytics: PetAnalytics, private val eventbus: EventBus, private val togglesService: TogglesService) {

    /**
     * If the accreditation Single fails, neither the event nor the analytics call runs.
     */
    fun accredit(feature: Feature): Single<Status> = accreditFoodService.accredit()
            .map { notifyCookiesStock(feature, it) }
            .doOnSuccess { trackAccreditation(feature) }

    fun notifyCookiesStock(feature: Feature, status: Status): Status {
        // The event is sent when collection is enabled, or when survival stock notification is
        // enabled and the feature is SURVIVAL; e.g. with collection off and the survival toggle
        // on, CLASSIC sends nothing.
        val eventCookiesStockFromSurvival = togglesService.isPetsNotifyStockFromSurvivalEnabled() && feature.isSurvival()
        if (togglesService.isPetsCollectionEnabled() || eventCookiesStockFromSurvival) {
            val event = Factory.createCookiesStockEvent(status)
            eventbus.notify(event)
        }
        return status
    }

    fun trackAccreditation(feature: Feature) {
        analytics.trackCurrencyEarned(getModeName(feature), getEventAction(feature), COOKIE_AMOUNT)
    }

    fun getModeName(feature: Feature): String = when (feature) {
        Feature.CLASSIC -> "classic"
        Feature.SURVIVAL -> "survival"
    }

    fun getEventAction(feature: Feature): String = when (feature) {
        Feature.CLASSIC -> "answer_question"
        Feature.SURVIVAL -> "match_won"
    }

    private companion object {

        @Deprecated("This value must be more explicit and handle by externals services.")
        const val COOKIE_AMOUNT = 1
    }


}
