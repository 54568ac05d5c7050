/*
 * Answers age-restriction questions from two sources: a saved status in the repository and the
 * birth date held by CredentialsManager. updateStatus is the only writer of the saved status.
 */
package com.drabenex.preguntados.age.restriction.domain

import com.drabenex.gamescommon.login.datasource.CredentialsManager

class AgeRestrictionService(
    private val repository: AgeRestrictionStatusRepository,
    private val credentialsManager: CredentialsManager
) {
    /**
     * A null status from the repository counts as not pending.
     */
    fun isAgePending() = repository.get() == AgeRestrictionStatus.PENDING

    /**
     * Based on the birth date stored in [CredentialsManager].
     */
    fun shouldShowRestrictionScreen(): Boolean = credentialsManager.birthDate == null

    fun updateStatus(restrictionStatus: AgeRestrictionStatus) {
        repository.save(restrictionStatus)
    }
}
