/*
 * Adapts the app's installation preferences store to the ads module's repository interface by
 * forwarding reads unchanged.
 */
package com.drabenex.preguntados.ads.infrastructure

import com.drabenex.ads.core.repository.UserInstallationDataRepository
import com.drabenex.preguntados.extrachance.infrastructure.repository.InstallationSharedPreferencesRepository

class P2UserInstallationDataRepository(private val installationSharedPreferencesRepository: InstallationSharedPreferencesRepository) :
    UserInstallationDataRepository {

    /**
     * Any null from the store is passed through as is.
     */
    override fun get(): Long? = installationSharedPreferencesRepository.get()

}
