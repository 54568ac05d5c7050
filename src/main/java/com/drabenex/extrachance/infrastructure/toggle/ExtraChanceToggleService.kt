/*
 * Answers the extra-chance ToggleService by looking the toggle name up in TogglesService, passing
 * false to find, and returning the found toggle's isEnabled().
 */
package com.drabenex.extrachance.infrastructure.toggle

import com.drabenex.extrachance.core.service.ToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService

class ExtraChanceToggleService(private val service: TogglesService) :
    ToggleService {

    override fun isEnabled(toggle: String): Boolean =
        service.find(toggle, false).isEnabled()
}
