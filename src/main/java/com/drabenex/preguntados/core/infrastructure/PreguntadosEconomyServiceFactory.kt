/*
 * Supplies the economy service through InstanceCache, keyed by the PreguntadosEconomyService
 * interface, with the legacy implementation as the concrete type.
 */
package com.drabenex.preguntados.core.infrastructure

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService
import com.drabenex.preguntados.economy.infrastructure.service.LegacyPreguntadosEconomyService

object PreguntadosEconomyServiceFactory {
    
    private fun createLegacy() : PreguntadosEconomyService
            = LegacyPreguntadosEconomyService()
    
    /**
     * Hands InstanceCache the interface class as the key and createLegacy as the function to build
     * the instance with.
     */
    @JvmStatic
    fun create() : PreguntadosEconomyService
            = InstanceCache.instance(PreguntadosEconomyService::class.java, ::createLegacy)
}
