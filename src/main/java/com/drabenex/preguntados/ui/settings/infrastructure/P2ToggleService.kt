/*
 * Adapts TogglesService to ToggleService so settings code depends only on its own interface.
 */
package com.drabenex.preguntados.ui.settings.infrastructure

import com.drabenex.preguntados.toggles.domain.service.TogglesService
import com.drabenex.preguntados.ui.settings.core.service.ToggleService

class P2ToggleService(
    private val service: TogglesService
): ToggleService {

    /**
     * Takes isEnabled from the result of service.find, passing the name with false.
     */
    override fun isEnabled(toggle: String): Boolean = service.find(toggle, false).isEnabled

}
