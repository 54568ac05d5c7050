/*
 * Adapts TogglesService to the roulette ToggleService: a toggle is looked up by name with false
 * passed to find, and its enabled flag is returned.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.service

import com.drabenex.preguntados.bonusroulette.v3.core.service.ToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService

class RouletteToggleService(private val service: TogglesService) : ToggleService {

    override fun isEnabled(toggle: String): Boolean = service.find(toggle, false).isEnabled()
}
