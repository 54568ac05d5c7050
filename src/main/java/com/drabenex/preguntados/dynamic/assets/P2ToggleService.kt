/*
 * Answers dynamic-assets toggle queries by looking names up in the shared TogglesModule service.
 */
package com.drabenex.preguntados.dynamic.assets

import com.drabenex.preguntados.dynamicassets.infrastructure.provider.ToggleService
import com.drabenex.preguntados.toggles.TogglesModule

class P2ToggleService : ToggleService {

    /**
     * Passes false along with the name and returns only the result's isEnabled flag.
     */
    override fun find(toggleName: String) = TogglesModule.getTogglesService().find(
        toggleName,
        false
    ).isEnabled
}
