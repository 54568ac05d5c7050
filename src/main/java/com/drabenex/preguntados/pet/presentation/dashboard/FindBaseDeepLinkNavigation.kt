/*
 * Maps a StatusType to the screen to open: ARRIVED goes to the name screen, COMING goes to coming
 * soon, and every other status goes home.
 */
package com.drabenex.preguntados.pet.presentation.dashboard

import com.drabenex.preguntados.pet.core.domain.StatusType

class FindBaseDeepLinkNavigation {

    fun resolveNavigation(type: StatusType) = when (type) {

        StatusType.ARRIVED -> NavigationViewData.GO_TO_NAME

        StatusType.COMING -> NavigationViewData.GO_TO_COMING_SOON

        else -> NavigationViewData.GO_TO_HOME
    }

    /**
     * Lets an instance be called like a function, with the same result as resolveNavigation.
     */
    operator fun invoke(statusType: StatusType) = resolveNavigation(statusType)
}
