/*
 * Reports the photo URL optimization toggle, asking the configuration service on every call with
 * no caching of the result.
 */
package com.drabenex.preguntados.profile.core.action

import com.drabenex.preguntados.profile.core.service.ToggleConfigurationService

class IsPhotoUrlOptimizationEnabled(
    private val toggleConfigurationService: ToggleConfigurationService
) {
    operator fun invoke(): Boolean =
        toggleConfigurationService.isPhotoUrlOptimizationEnabled()
}
