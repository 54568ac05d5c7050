/*
 * Turns a deep link into a NavigationViewData by fetching the pet's current status, logging a
 * notification click for it when asked, and handing the status type to the base or customization
 * finder picked by the parameter.
 */
package com.drabenex.preguntados.pet.presentation.dashboard

import com.drabenex.preguntados.pet.core.action.status.GetStatus
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.domain.StatusType
import io.reactivex.rxjava3.core.Maybe

class FindDeepLinkNavigation(
    private val getStatus: GetStatus,
    private val analytics: PetAnalytics,
    private val findBaseNavigation: FindBaseDeepLinkNavigation,
    private val findCustomizationNavigation: FindCustomizationDeepLinkNavigation
) {

    /**
     * With no arguments the link resolves as BASE and no click is tracked.
     */
    operator fun invoke(
        parameter: NavigationParameter = NavigationParameter.BASE,
        isFromNotification: Boolean = false
    ): Maybe<NavigationViewData> = getStatus()
        .flatMapMaybe { status -> Maybe.fromCallable { status.statusType } }
        .doOnSuccess { status -> trackClick(isFromNotification, status) }
        .map { type -> mapToNavigation(parameter, type) }

    /**
     * The base link sends COMING and ARRIVED to their own screens and the rest home; the
     * customization link opens customization instead of home while the pet is there.
     */
    private fun mapToNavigation(parameter: NavigationParameter, type: StatusType): NavigationViewData = when (parameter) {
        NavigationParameter.BASE -> findBaseNavigation(type)
        NavigationParameter.CUSTOMIZATION -> findCustomizationNavigation(type)
    }

    private fun trackClick(isFromNotification: Boolean, type: StatusType) {
        if (isFromNotification) analytics.trackNotificationClick(type)
    }

    enum class NavigationParameter {
        BASE,
        CUSTOMIZATION
    }
}
