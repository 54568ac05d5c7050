/*
 * Adapts the toggles service to this module's ToggleService interface. isEnabled looks the toggle
 * up by name, passing false as the second argument, and reads the isEnabled flag of the result.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.service

import com.drabenex.preguntados.elrerio.common.core.service.ToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService

class ElreRioToggleService(private val toggleService: TogglesService) : ToggleService {

    override fun isEnabled(toggle: String): Boolean =
        toggleService.find(toggle, false).isEnabled
}
