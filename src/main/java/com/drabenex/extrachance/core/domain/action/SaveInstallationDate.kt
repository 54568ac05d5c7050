/*
 * Stores the installation date through the repository's argument-free put, so the repository
 * decides what value is written.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.extrachance.core.repository.InstallationPreferencesRepository

class SaveInstallationDate(private val installationPreferencesRepository: InstallationPreferencesRepository) {

    operator fun invoke() {
        installationPreferencesRepository.put()
    }

}
