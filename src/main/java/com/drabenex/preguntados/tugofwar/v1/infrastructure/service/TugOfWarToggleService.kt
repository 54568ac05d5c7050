/*
 * Adapts TogglesService to the tug-of-war ToggleService port; isEnabled reports the flag of the
 * toggle found by name, calling find with false.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service

import com.drabenex.preguntados.toggles.domain.service.TogglesService
import com.drabenex.preguntados.tugofwar.v1.core.service.ToggleService

internal class TugOfWarToggleService constructor(private val toggleService: TogglesService) : ToggleService {
    override fun isEnabled(toggle: String): Boolean {
        return toggleService.find(toggle, false).isEnabled
    }
}
