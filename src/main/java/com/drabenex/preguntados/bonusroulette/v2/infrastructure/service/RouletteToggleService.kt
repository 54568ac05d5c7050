/*
 * Reports whether a named toggle is enabled by looking it up in TogglesService, passing false as
 * the default value.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.service

import com.drabenex.preguntados.bonusroulette.v2.core.service.ToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService

class RouletteToggleService(
    private val service: TogglesService
) : ToggleService {

    override fun isEnabled(toggle: String): Boolean =
        service.find(toggle, defaultValue = false).isEnabled()
}
