/*
 * Supplies the ads module with user properties taken from the app config saved on disk.
 */
package com.drabenex.preguntados.ads.infrastructure

import com.drabenex.ads.core.repository.UserPropertiesProvider
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository

class P2UserPropertiesProvider(private val appConfigRepository: DiskAppConfigRepository) :
    UserPropertiesProvider {

    /**
     * Re-evaluated on each access. It yields an empty map when no config is stored or when the
     * config's user properties are null.
     */
    override val userProperties: Map<String, Map<String, String>>
        get() = appConfigRepository.fromDisk
            .map { config: PreguntadosAppConfig -> config.getConfigDTO().getUserProperties() }
            .orElseGet { LinkedHashMap<String, Map<String, String>>() } ?: LinkedHashMap()

}
