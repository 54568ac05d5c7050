/*
 * Builds the two repository adapters that the ads module receives at start-up, each wrapping a
 * store taken from another part of the app.
 */
package com.drabenex.preguntados.ads.infrastructure

import com.drabenex.ads.core.repository.UserPropertiesProvider
import com.drabenex.preguntados.classic.single.presentation.ClassicModeViewFactory
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider

object AdsFactory {

    /**
     * Each call builds a new wrapper, and the static form lets Java callers use it directly.
     */
    @JvmStatic
    fun createUserInstallationDataService() : P2UserInstallationDataRepository{
        return P2UserInstallationDataRepository(ClassicModeViewFactory.installationSharedPreferencesRepository())
    }

    @JvmStatic
    fun createUserPropertiesProvider() : UserPropertiesProvider{
        return P2UserPropertiesProvider(DiskAppConfigRepositoryProvider.provide())
    }

}
