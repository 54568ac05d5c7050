/*
 * Adapts the app-wide toggles service to the ranking ToggleService interface. It looks a toggle up
 * by name, with false as the second argument to find, and returns whether it is enabled.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.v4.core.service.ToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService

class RankingToggleService(private val service: TogglesService) : ToggleService {

    override fun isEnabled(toggle: String): Boolean = service.find(toggle, false).isEnabled()
}
