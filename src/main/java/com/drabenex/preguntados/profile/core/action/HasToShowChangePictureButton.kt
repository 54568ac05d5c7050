/*
 * Tells whether the change-picture button should show, asking the configuration service's
 * edit-picture toggle on each call.
 */
package com.drabenex.preguntados.profile.core.action

import com.drabenex.preguntados.profile.core.service.ToggleConfigurationService

class HasToShowChangePictureButton(
        private val toggleConfigurationService: ToggleConfigurationService
) {
    operator fun invoke() = toggleConfigurationService.isEditPictureButtonPictureEnabled()
}
