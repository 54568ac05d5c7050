/*
 * Builds an EconomyTogglesService backed by the toggles service from TogglesModule.
 */
package com.drabenex.preguntados.economy.infrastructure.service

import com.drabenex.preguntados.toggles.TogglesModule

object EconomyTogglesServiceFactory {

    @JvmStatic
    fun provide() = EconomyTogglesService(TogglesModule.getTogglesService())

}
