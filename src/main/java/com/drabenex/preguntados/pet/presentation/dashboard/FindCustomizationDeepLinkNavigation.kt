/*
 * Maps a StatusType to the screen to open, like the base mapping but with GONE sent home, and any
 * status other than COMING, GONE or ARRIVED sent to customization.
 */
package com.drabenex.preguntados.pet.presentation.dashboard

import com.drabenex.preguntados.pet.core.domain.StatusType

class FindCustomizationDeepLinkNavigation {

    fun resolveNavigation(type: StatusType): NavigationViewData =
        when (type) {
            StatusType.COMING -> NavigationViewData.GO_TO_COMING_SOON

            StatusType.GONE -> NavigationViewData.GO_TO_HOME

            StatusType.ARRIVED -> NavigationViewData.GO_TO_NAME

            else -> NavigationViewData.GO_TO_CUSTOMIZATION
        }


    operator fun invoke(statusType: StatusType) = resolveNavigation(statusType)
}
