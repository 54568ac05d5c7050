/*
 * Stores the installation date via the repository's argument-free put, so the repository supplies
 * the value.
 */
package com.drabenex.preguntados.extrachance.core.domain.action

import com.drabenex.preguntados.extrachance.core.repository.InstallationPreferencesRepository

class SaveInstallationDate(private val installationPreferencesRepository: InstallationPreferencesRepository) {
    operator fun invoke() {
        installationPreferencesRepository.put()
    }
}
