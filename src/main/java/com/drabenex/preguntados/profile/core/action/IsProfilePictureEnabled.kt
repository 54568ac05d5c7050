/*
 * Reports whether profile pictures are enabled, using the same edit-picture toggle that
 * HasToShowChangePictureButton reads, so both always agree.
 */
package com.drabenex.preguntados.profile.core.action

import com.drabenex.preguntados.profile.core.service.ToggleConfigurationService

class IsProfilePictureEnabled(
    private val toggleConfigurationService: ToggleConfigurationService
) {
    operator fun invoke(): Boolean =
        toggleConfigurationService.isEditPictureButtonPictureEnabled()
}
