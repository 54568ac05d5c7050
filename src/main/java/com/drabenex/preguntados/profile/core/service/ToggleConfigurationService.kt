/*
 * Answers three feature-flag checks by looking up a named toggle in TogglesService, passing false
 * as the second argument, and returning isEnabled() of the result. The toggle names are private
 * constants, and the change-picture check reads the one stored in TOGGLE_NAME.
 */
package com.drabenex.preguntados.profile.core.service

import com.drabenex.preguntados.toggles.domain.service.TogglesService

class ToggleConfigurationService(private val toggleService: TogglesService) {

    fun isAvatarsNameInitialsEnabled() = toggleService.find(AVATAR_INITIALS_TOGGLE_NAME, false).isEnabled()

    fun isEditPictureButtonPictureEnabled() = toggleService.find(TOGGLE_NAME, false).isEnabled()

    fun isPhotoUrlOptimizationEnabled() = toggleService.find(PHOTO_URL_OPTIMIZATION_TOGGLE_NAME, false).isEnabled()


    private companion object {
        const val TOGGLE_NAME = "is_profile_change_picture_enabled"
        const val AVATAR_INITIALS_TOGGLE_NAME = "is_avatar_initials_name_enabled"
        const val PHOTO_URL_OPTIMIZATION_TOGGLE_NAME = "is_photo_url_optimization_enabled"
    }
}
