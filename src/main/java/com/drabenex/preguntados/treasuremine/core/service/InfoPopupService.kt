/*
 * Decides whether to show the info popup and records its acceptance, both keyed by the user id
 * read when each call is made.
 */
package com.drabenex.preguntados.treasuremine.core.service

import com.drabenex.preguntados.treasuremine.core.domain.repository.InfoPopupAcceptedRepository

class InfoPopupService(
    private val userIdProvider: () -> String,
    private val popupAcceptedRepository: InfoPopupAcceptedRepository
) {

    fun popupAccepted() = popupAcceptedRepository.put(userIdProvider())

    /**
     * The provider is called on every check, so a different current user is looked up separately.
     */
    fun shouldShowPopup(): Boolean = !popupAcceptedRepository.wasAcceptedBy(userIdProvider())
}
