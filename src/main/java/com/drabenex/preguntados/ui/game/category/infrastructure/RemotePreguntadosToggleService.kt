/*
 * Synchronous PreguntadosToggleService that looks each toggle up in the global TogglesModule
 * service at call time and returns its enabled flag.
 */
package com.drabenex.preguntados.ui.game.category.infrastructure

import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.ui.game.category.service.PreguntadosToggleService

class RemotePreguntadosToggleService : PreguntadosToggleService {

    override fun isEnabled(toggle: String): Boolean {
        val power = TogglesModule.togglesService
            .find(toggle, false)
        return power.isEnabled
    }

}
