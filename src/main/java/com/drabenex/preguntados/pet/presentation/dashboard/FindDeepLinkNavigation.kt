package com.drabenex.preguntados.pet.presentation.dashboard

import com.drabenex.preguntados.pet.core.action.status.GetStatus
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.domain.StatusType
import k.a.m_2

class FindDeepLinkNavigation(
    private val getStatus: GetStatus,
    private val analytics: PetAnalytics
) {

    /**
     * Analytics fire only when the caller passes true; the default of false records nothing.
     */
    operator fun invoke(isFromNotification: Boolean = false): m_2<NavigationViewData> = getStatus()
        .v { status -> m_2.v { status.statusType } }
        .m { status -> trackClick(isFromNotification, status) }
        .y(::mapToNavigation)

    /**
     * Only COMING and ARRIVED have dedicated screens; every other status type falls through to
     * home.
     */
    private fun mapToNavigation(type: StatusType): NavigationViewData = when (type) {
        StatusType.COMING -> NavigationViewData.GO_TO_COMING_SOON
        StatusType.ARRIVED -> NavigationViewData.GO_TO_NAME
        else -> NavigationViewData.GO_TO_HOME
    }

    private fun trackClick(isFromNotification: Boolean, type: StatusType) {
        if (isFromNotification) analytics.trackNotificationClick(type)
    }
}
